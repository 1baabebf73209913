package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.DoubleMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Supplies BigDecimal values by looking for an optional DoubleMock annotation and delegating to
 * mockContext.mockBigDecimal with the field name; the config is only forwarded to the superclass.
 */
public class BigDecimalGenerator extends ConfiguredTypeGenerator<BigDecimal> {
    public BigDecimalGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public BigDecimal generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBigDecimal(name, Utils.findAnnotation(annotations, DoubleMock.class));
    }
}
