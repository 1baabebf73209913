/*
 * Produces String values by checking annotations in a fixed order and returning the first match:
 * Uuid, Name, Age, Addr, DateFormat, Mobile, IDCard. Every match except Uuid draws from the faker
 * of the MockConfig matched to the field name. When none applies, generation falls back to
 * mockContext.mockString with any Length annotation.
 */
package com.example.mocker.generator;

import com.example.mocker.ConfiguredTypeGenerator;
import com.example.mocker.MockConfig;
import com.example.mocker.MockContext;
import com.example.mocker.Utils;
import com.example.mocker.anno.Addr;
import com.example.mocker.anno.Age;
import com.example.mocker.anno.DateFormat;
import com.example.mocker.anno.IDCard;
import com.example.mocker.anno.Length;
import com.example.mocker.anno.Mobile;
import com.example.mocker.anno.Name;
import com.example.mocker.anno.Uuid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.UUID;

import org.apache.commons.lang3.time.DateFormatUtils;

public class StringGenerator extends ConfiguredTypeGenerator<String> {
    public StringGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public String generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        // This check runs before the config lookup, so a Uuid field never reaches the faker.
        if (Utils.hasAnnotation(annotations, Uuid.class)) {
            return UUID.randomUUID().toString();
        }
        // 首先获取到对应的config
        MockConfig matchedConfig = mockConfig.getMatchedConfig(name);
        if (Utils.hasAnnotation(annotations, Name.class)) {
            return matchedConfig.getFaker().name().name();
        }
        if (Utils.hasAnnotation(annotations, Age.class)) {
            return String.valueOf(matchedConfig.getFaker().number().numberBetween(1, 150));
        }
        if (Utils.hasAnnotation(annotations, Addr.class)) {
            return matchedConfig.getFaker().address().fullAddress();
        }
        // A faker birthday Date is formatted with the annotation's pattern; for example,
        // yyyy-MM-dd gives a string like 1990-05-17.
        DateFormat fmt = Utils.findAnnotation(annotations, DateFormat.class);
        if (fmt != null) {
            return DateFormatUtils.format(matchedConfig.getFaker().date().birthday(), fmt.format());
        }
        if (Utils.hasAnnotation(annotations, Mobile.class)) {
            return matchedConfig.getFaker().phoneNumber().phoneNumber();
        }
        if (Utils.hasAnnotation(annotations, IDCard.class)) {
            return matchedConfig.getFaker().idNumber().valid();
        }
        // Reached only when none of the annotations above is present; a field carrying several of
        // them gets the earliest one in this order.
        return mockContext.mockString(name, Utils.findAnnotation(annotations, Length.class));
    }


}
