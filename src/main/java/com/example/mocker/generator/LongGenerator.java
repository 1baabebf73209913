/*
 * Supplies Long values by looking for an optional LongMock annotation and delegating to
 * mockContext.mockLong with the field name; the config is only forwarded to the superclass.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.LongMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class LongGenerator extends ConfiguredTypeGenerator<Long> {

    public LongGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Long generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockLong(name, Utils.findAnnotation(annotations, LongMock.class));
    }
}
