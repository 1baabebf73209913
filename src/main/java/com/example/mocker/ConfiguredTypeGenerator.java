/*
 * Base for type generators that keep the MockConfig given at construction and expose it to
 * callers.
 */
package com.example.mocker;

public abstract class ConfiguredTypeGenerator<T> implements TypeGenerator<T> {

    protected MockConfig mockConfig;

    protected ConfiguredTypeGenerator(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }
}
