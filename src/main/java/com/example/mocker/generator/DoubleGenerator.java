/*
 * Supplies Double values by looking for an optional DoubleMock annotation and delegating to
 * mockContext.mockDouble with the field name; the config is only forwarded to the superclass.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.DoubleMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class DoubleGenerator extends ConfiguredTypeGenerator<Double> {
    public DoubleGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Double generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockDouble(name, Utils.findAnnotation(annotations, DoubleMock.class));
    }
}
