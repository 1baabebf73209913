/*
 * Builds a HashSet with up to mockContext.mockSize elements, driven by the field name and any Size
 * annotation. A raw Set or HashSet is filled with plain Objects; otherwise each element is mocked
 * from the first type argument through the context's mocker.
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
import java.util.HashSet;
import java.util.Set;

public class HashSetGenerator extends ConfiguredTypeGenerator<HashSet> {
    public HashSetGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public HashSet generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        HashSet<Object> objects = new HashSet<>();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        for (int i = 0; i < size; i++) {
            if (clz == Set.class || clz == HashSet.class) {
                // Each new Object is distinct by identity, so a raw set always reaches the full
                // size.
                objects.add(new Object());
            } else {
                Type[] actualTypeArguments = ((ParameterizedType) clz).getActualTypeArguments();
                // Equal mocked elements collapse into one, so the set can hold fewer than size
                // elements.
                objects.add(mockContext.getMocker().mock(actualTypeArguments[0], mockContext));
            }
        }
        return objects;
    }
}
