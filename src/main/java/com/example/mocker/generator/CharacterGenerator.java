/*
 * Supplies Character values by looking for an optional IntMock annotation and delegating to
 * mockContext.mockChar with the field name; the config is only forwarded to the superclass.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.IntMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class CharacterGenerator extends ConfiguredTypeGenerator<Character> {
    public CharacterGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Character generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockChar(name, Utils.findAnnotation(annotations, IntMock.class));
    }
}
