/*
 * Tests that settings built with MockConfig.builder() shape what MockerBean produces. They cover
 * numeric, date, size and string-length ranges, a default boolean and decimal scale, seed strings
 * and locale, and matchers that give single fields their own config by field name. Each test
 * builds the config first, then mocks a fixture class with a new MockerBean, then checks the
 * fields.
 */
package com.example.mocker;

import com.example.mocker.anno.Name;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import static com.example.mocker.MockerTest.assertBetween;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MockConfigTest {

    public static class Values {
        public List<Integer> list;
        public String text;
        public byte b;
        public char c;
        public short s;
        public int i;
        public long l;
        public float f;
        public double d;
        public BigDecimal bigDecimal;
        public Date date;
        public boolean bool;
        @Name public String fullName;
    }

    public static class Person {
        public String name;
        public String nickName;
        public String firstName;
        public String lastName;
        public String surname;
        public String other;
        public int age;
    }

    @Test
    public void builderRangesApply() {
        // The test expects the size and string-length upper bounds to be left out. Size range 2..3
        // gives exactly 2 elements, and length range 4..6 gives lengths 4 or 5. The byte, char,
        // number and date bounds are checked inclusively.
        MockConfig config = MockConfig.builder().withSizeRange(2, 3).withStrLengthRange(4, 6)
                .withByteRange((byte) 1, (byte) 3).withCharRange('a', 'c').withShortRange(7, 9)
                .withIntRange(10, 20).withLongRange(30, 40).withFloatRange(1, 2).withDoubleRange(3, 4)
                .withDateRange(new Date(1000), new Date(2000)).withDefaultBoolean(true).withDecimalScale(1).build();
        // Values are random, so twenty rounds give an out-of-range result more chances to show
        // than one pass would.
        for (int round = 0; round < 20; round++) {
            Values v = new MockerBean(config).mock(Values.class);
            assertEquals(2, v.list.size());
            // The list's Integer elements are drawn from the int range 10..20, not from a range of
            // their own.
            assertBetween(10, 20, v.list.get(0));
            assertBetween(4, 5, v.text.length());
            assertBetween(1, 3, v.b);
            assertBetween('a', 'c', v.c);
            assertBetween(7, 9, v.s);
            assertBetween(10, 20, v.i);
            assertBetween(30, 40, v.l);
            assertBetween(1, 2, v.f);
            assertBetween(3, 4, v.d);
            // Decimal scale 1 is checked as an upper limit on BigDecimal.scale(), not as an exact
            // scale.
            assertTrue(v.bigDecimal.scale() <= 1, v.bigDecimal.toString());
            assertBetween(1000, 2000, v.date.getTime());
            assertTrue(v.bool);
        }
    }

    @Test
    public void seedsAndLocale() {
        // Seeds replace random strings, so text must be one of the seed values. Locale.CHINA makes
        // the @Name field hold at least one Han character.
        MockConfig config = MockConfig.builder().withSeed("red", "blue").withLocale(Locale.CHINA).build();
        Values values = new MockerBean(config).mock(Values.class);
        assertTrue(values.text.matches("red|blue"), values.text);
        String name = values.fullName;
        assertTrue(name.codePoints().anyMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN), name);
    }

    @Test
    public void matchersPickConfigsByFieldName() {
        MockConfig exact = MockConfig.builder().withSeed("exact").build();
        MockConfig prefix = MockConfig.builder().withSeed("prefix").build();
        MockConfig suffix = MockConfig.builder().withSeed("suffix").build();
        MockConfig middle = MockConfig.builder().withSeed("middle").build();
        MockConfig regex = MockConfig.builder().withIntRange(200, 201).build();
        // Expected picks: name matches exactly, surname contains "rna", and age matches the regex,
        // giving 200. firstName fits both "first*" and "*Name", and the test expects the prefix
        // config. nickName and lastName fit only the suffix. other matches nothing and keeps the
        // outer seed "default".
        MockConfig config = MockConfig.builder().withSeed("default")
                .addMatcher(exact, "name").addMatcher(prefix, "first*").addMatcher(suffix, "*Name")
                .addMatcher(middle, "*rna*").addRegexMatcher(regex, "^a.e$").build();
        Person p = new MockerBean(config).mock(Person.class);
        assertEquals("exact", p.name);
        assertEquals("prefix", p.firstName);
        assertEquals("suffix", p.nickName);
        assertEquals("suffix", p.lastName);
        assertEquals("middle", p.surname);
        assertEquals("default", p.other);
        assertEquals(200, p.age);
        // Mocking gave other the outer config, but find itself throws with this message when no
        // registered pattern matches.
        MockException e = assertThrows(MockException.class, () -> config.getMatcher().find("other"));
        assertEquals("can not find MockConfig match the name: other", e.getMessage());
        // A lone "*" pattern matches any field name.
        MockConfigMatcher all = new MockConfigMatcher();
        all.register(exact, "*");
        assertEquals(exact, all.find("other"));
    }
}
