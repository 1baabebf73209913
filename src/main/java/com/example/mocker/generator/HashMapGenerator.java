/*
 * Builds a HashMap with up to mockContext.mockSize entries, driven by the field name and any Size
 * annotation. A raw Map or HashMap gets random alphabetic keys mapped to plain Objects. A
 * parameterized type has its keys and values mocked separately from type arguments 0 and 1 through
 * the context's mocker.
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
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;

public class HashMapGenerator extends ConfiguredTypeGenerator<HashMap> {

    public HashMapGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public HashMap generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        HashMap<Object, Object> objects = new HashMap<>();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        for (int i = 0; i < size; i++) {
            if (clz == Map.class || clz == HashMap.class) {
                // Keys are four random letters, so a repeated key overwrites the earlier entry and
                // the map can end up smaller than size.
                objects.put(RandomStringUtils.randomAlphabetic(4), new Object());
            } else {
                Type[] actualTypeArguments = ((ParameterizedType) clz).getActualTypeArguments();
                Object key = mockContext.getMocker().mock(actualTypeArguments[0], mockContext);
                Object value = mockContext.getMocker().mock(actualTypeArguments[1], mockContext);
                // Equal mocked keys replace earlier entries; for example, size 3 with keys a, b, a
                // leaves two entries.
                objects.put(key, value);
            }
        }
        return objects;
    }
}
