/*
 * Runtime annotation carrying a required boolean; BoolGenerator looks for it among the annotations
 * and passes it to mockContext.mockBoolean.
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
public @interface Bool {
    boolean value();
}
