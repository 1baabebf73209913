/*
 * Contract that each type-specific value producer implements for MockerBean.
 */
package com.example.mocker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface TypeGenerator<T> {
    T generate(Type clz, String fieldName, Annotation[] pAnno, MockContext mockContext);
}
