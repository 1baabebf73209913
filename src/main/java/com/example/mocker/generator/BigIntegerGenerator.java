package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.LongMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigInteger;

/**
 * Supplies BigInteger values by looking for an optional LongMock annotation and delegating to
 * mockContext.mockBigInteger with the field name; the config is only forwarded to the superclass.
 */
public class BigIntegerGenerator extends ConfiguredTypeGenerator<BigInteger> {
    public BigIntegerGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public BigInteger generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBigInteger(name, Utils.findAnnotation(annotations, LongMock.class));
    }
}
