/*
 * Static helpers for reading annotations off fields and parameters and for parsing configured date
 * strings.
 */
package com.example.mocker;

import java.lang.annotation.Annotation;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.DateUtils;

public class Utils {
    public static boolean hasAnnotation(Annotation[] annotations, Class clz) {
        return findAnnotation(annotations, clz) != null;
    }

    /**
     * Matches the annotation type exactly and returns the first hit; a null array, as top-level
     * mock calls pass, gives null.
     */
    public static <T> T findAnnotation(Annotation[] annotations, Class<T> clz) {
        if (annotations == null) {
            return null;
        }
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == clz) {
                return (T) annotation;
            }
        }
        return null;
    }

    /**
     * Collects every exact match in array order; null gives an empty list.
     */
    public static <T> List<T> findAnnotations(Annotation[] annotations, Class<T> clz) {
        if (annotations == null) {
            return Collections.emptyList();
        }
        return Arrays.stream(annotations).filter(an -> an.annotationType() == clz).map(clz::cast).collect(Collectors.toList());
    }

    public static Date fromString(String str){
        try {
            // Patterns are tried in order and the first that parses wins; DateUtils.parseDate
            // parses leniently.
            return DateUtils.parseDate(str,"yyyy-MM","yyyy-MM-dd","yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm:ss.SSS");
        } catch (ParseException e) {
            // fall back to epoch milliseconds
            try{
                // Only text fitting no pattern gets here, so 1500 becomes 1500 ms after the epoch.
                long l = Long.parseLong(str);
                return new Date(l);
            } catch (NumberFormatException e1){
                throw new MockException("can not parse date from string:"+str);
            }
        }
    }
}
