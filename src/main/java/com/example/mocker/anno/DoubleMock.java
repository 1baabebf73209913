/*
 * Runtime annotation with long bounds covering the full long range by default and a scale of 2;
 * the BigDecimal, Double and Float generators pass it to MockContext.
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
public @interface DoubleMock {
    // The bounds are long, so only whole-number limits can be expressed even for floating-point
    // values.
    long min() default Long.MIN_VALUE;
    long max() default Long.MAX_VALUE;
    int scale() default 2;
}
