/*
 * Runtime annotation with min and max strings, both empty by default; DateGenerator looks for it
 * and hands it to mockContext.mockDate.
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
public @interface DateMock {
    String min() default "";
    String max() default "";
}
