/*
 * Maps reflected types to the generators MockerBean uses for leaf and container values. The
 * constructor fills the map with defaults built from the same MockConfig, and register adds or
 * replaces entries afterwards; lookups compare Type keys by equality.
 */
package com.example.mocker;

import com.example.mocker.generator.ArrayListGenerator;
import com.example.mocker.generator.BigDecimalGenerator;
import com.example.mocker.generator.BigIntegerGenerator;
import com.example.mocker.generator.BoolGenerator;
import com.example.mocker.generator.ByteGenerator;
import com.example.mocker.generator.CharacterGenerator;
import com.example.mocker.generator.DateGenerator;
import com.example.mocker.generator.DoubleGenerator;
import com.example.mocker.generator.FloatGenerator;
import com.example.mocker.generator.HashMapGenerator;
import com.example.mocker.generator.HashSetGenerator;
import com.example.mocker.generator.IntGenerator;
import com.example.mocker.generator.LongGenerator;
import com.example.mocker.generator.NullGenerator;
import com.example.mocker.generator.ShortGenerator;
import com.example.mocker.generator.StringGenerator;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TypeManager {
    /**
     * Keys are compared with equals, so an implementation of a registered type, such as
     * LinkedList, finds no generator and is built reflectively.
     */
    private Map<Type, TypeGenerator> map = new HashMap<>();
    private MockConfig               mockConfig;

    public TypeManager(MockConfig mockConfig) {
        this.mockConfig = mockConfig;
        registerDefault();
    }

    /**
     * A later registration for the same key replaces the earlier one, which is how defaults are
     * overridden after construction.
     */
    public void register(Type clz, TypeGenerator generator) {
        map.put(clz, generator);
    }

    /**
     * Calling this again resets every default key, discarding custom generators registered under
     * those keys.
     */
    public void registerDefault() {
        register(Byte.class,new ByteGenerator(mockConfig));
        register(Character.class,new CharacterGenerator(mockConfig));
        register(Short.class,new ShortGenerator(mockConfig));
        register(Integer.class,new IntGenerator(mockConfig));
        register(Float.class,new FloatGenerator(mockConfig));
        register(Double.class,new DoubleGenerator(mockConfig));
        register(Long.class,new LongGenerator(mockConfig));
        register(String.class,new StringGenerator(mockConfig));
        register(Boolean.class,new BoolGenerator(mockConfig));

        // Primitive classes are keys distinct from their wrappers, so each gets its own entry and
        // its own generator instance.
        register(byte.class,new ByteGenerator(mockConfig));
        register(char.class,new CharacterGenerator(mockConfig));
        register(short.class,new ShortGenerator(mockConfig));
        register(int.class,new IntGenerator(mockConfig));
        register(float.class,new FloatGenerator(mockConfig));
        register(double.class,new DoubleGenerator(mockConfig));
        register(long.class,new LongGenerator(mockConfig));
        register(boolean.class,new BoolGenerator(mockConfig));


        register(Date.class, new DateGenerator(mockConfig));

        // void and Void have no public constructor, so without these entries reflective
        // construction would fail for them.
        register(void.class,new NullGenerator(mockConfig));
        register(Void.class,new NullGenerator(mockConfig));

        // Interfaces and their usual implementations are both keys because lookup is exact: a List
        // field matches List, an ArrayList field matches ArrayList.
        register(List.class,new ArrayListGenerator(mockConfig));
        register(ArrayList.class,new ArrayListGenerator(mockConfig));
        register(Set.class,new HashSetGenerator(mockConfig));
        register(HashSet.class,new HashSetGenerator(mockConfig));
        register(Map.class,new HashMapGenerator(mockConfig));
        register(HashMap.class,new HashMapGenerator(mockConfig));
        register(BigInteger.class,new BigIntegerGenerator(mockConfig));
        register(BigDecimal.class,new BigDecimalGenerator(mockConfig));
    }

    public boolean containsType(Type clz) {
        return map.containsKey(clz);
    }

    public TypeGenerator getTypeGenerator(Type clz) {
        return map.get(clz);
    }

    public MockConfig getMockConfig() {
        return mockConfig;
    }
}
