/*
 * Runtime annotation whose int bounds cover the full int range by default; the Byte, Character,
 * Int and Short generators pass it to MockContext.
 */
package com.example.mocker.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE_PARAMETER, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface IntMock {
    int min() default Integer.MIN_VALUE;
    int max() default Integer.MAX_VALUE;
}
