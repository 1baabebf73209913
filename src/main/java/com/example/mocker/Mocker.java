/*
 * Static entry points that delegate to one shared MockerBean, so every call uses the same
 * instance.
 */
package com.example.mocker;

import java.lang.reflect.Type;

public class Mocker {
    private static final MockerBean mocker = new MockerBean();

    public static <T> T mock(Class<T> clz) {
        return mocker.mock(clz);
    }

    public static Object mock(Type type) {
        return mocker.mock(type);
    }
}
