/*
 * Supplies Boolean values by looking for an optional Bool annotation and delegating to
 * mockContext.mockBoolean with the field name; the config is only forwarded to the superclass.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.Bool;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class BoolGenerator extends ConfiguredTypeGenerator<Boolean> {

    public BoolGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Boolean generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBoolean(name, Utils.findAnnotation(annotations, Bool.class));
    }
}
