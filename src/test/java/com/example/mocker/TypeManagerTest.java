/*
 * Checks that generators registered on a TypeManager take over from the default ones. A String
 * generator returns the mock context's full path, and one registered for the exact generic type
 * List<Integer> returns a fixed list. A MockerBean built from that TypeManager uses both on nested
 * fields.
 */
package com.example.mocker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class TypeManagerTest {

    public static class Outer {
        public Order order;
    }

    public static class Order {
        public List<Integer> ids;
        public List<String> tags;
        public Item item;
    }

    public static class Item {
        public String code;
    }

    /**
     * Returns the context's full path, which the test shows as the field names joined by dots,
     * each followed by a dot.
     */
    public static class PathGenerator extends ConfiguredTypeGenerator<String> {
        public PathGenerator(MockConfig mockConfig) {
            super(mockConfig);
        }

        @Override
        public String generate(Type clz, String fieldName, Annotation[] pAnno, MockContext mockContext) {
            return mockContext.getFullPath();
        }
    }

    @Test
    public void registeredGeneratorsTakeOver() throws Exception {
        TypeManager typeManager = new TypeManager(new MockConfig());
        typeManager.register(String.class, new PathGenerator(typeManager.getMockConfig()));
        Type ids = Order.class.getField("ids").getGenericType();
        // Registered by the field's generic type, so List<Integer> ids gets [7, 8]. List<String>
        // tags is still mocked as a list whose strings come from PathGenerator.
        typeManager.register(ids, (clz, fieldName, pAnno, mockContext) -> Arrays.asList(7, 8));

        Outer outer = new MockerBean(typeManager).mock(Outer.class);
        assertEquals(Arrays.asList(7, 8), outer.order.ids);
        // A list element's path is the list field's path, with no index added.
        assertEquals("order.tags.", outer.order.tags.get(0));
        assertEquals("order.item.code.", outer.order.item.code);
    }
}
