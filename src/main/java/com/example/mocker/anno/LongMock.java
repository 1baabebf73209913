/*
 * Runtime annotation whose long bounds cover the full long range by default; the BigInteger and
 * Long generators pass it to MockContext.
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
public @interface LongMock {
    long min() default Long.MIN_VALUE;
    long max() default Long.MAX_VALUE;
}
