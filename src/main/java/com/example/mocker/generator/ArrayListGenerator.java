/*
 * Builds an ArrayList whose length comes from mockContext.mockSize, driven by the field name and
 * any Size annotation. A raw List or ArrayList is filled with plain Object instances. Any other
 * type is treated as parameterized, and each element is mocked recursively from its first type
 * argument through the context's mocker.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.Size;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArrayListGenerator extends ConfiguredTypeGenerator<ArrayList> {
    public ArrayListGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public ArrayList generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        ArrayList<Object> objects = new ArrayList<>();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        for (int i = 0; i < size; i++) {
            // Any Type other than these two raw classes is cast to ParameterizedType; for example,
            // List<String> yields String elements mocked through the same context.
            if (clz == List.class || clz == ArrayList.class) {
                objects.add(new Object());
            } else {
                Type[] actualTypeArguments = ((ParameterizedType) clz).getActualTypeArguments();
                objects.add(mockContext.getMocker().mock(actualTypeArguments[0], mockContext));
            }
        }
        return objects;
    }
}
