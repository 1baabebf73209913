/*
 * Supplies Date values by looking for an optional DateMock annotation and delegating to
 * mockContext.mockDate with the field name; the config is only forwarded to the superclass.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.DateMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

public class DateGenerator extends ConfiguredTypeGenerator<Date> {

    public DateGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Date generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockDate(name, Utils.findAnnotation(annotations, DateMock.class));
    }
}
