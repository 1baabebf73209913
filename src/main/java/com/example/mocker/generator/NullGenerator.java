/*
 * Generator typed as Void that ignores the type, name, annotations and context, and returns null
 * for every request.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class NullGenerator extends ConfiguredTypeGenerator<Void> {

    public NullGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Void generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return null;
    }
}
