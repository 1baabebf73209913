/*
 * Holds the settings that drive random value generation: a locale-bound Faker, bounds for each
 * numeric, char and date type, collection size and string length ranges, an optional fixed
 * boolean, seed strings, a decimal scale and a maximum nesting depth. A config is made either with
 * defaults through a constructor or through the nested builder, which collects settings and copies
 * each one onto a new config in build(). There are no setters, so a built config only changes
 * through objects it shares by reference. getMatchedConfig lets a property name select another
 * registered config through a MockConfigMatcher, falling back to this one.
 */
package com.example.mocker;

import com.github.javafaker.Faker;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;

public class MockConfig {
    /**
     * Locale and Faker are fixed at construction, so a config never switches locale afterwards.
     */
    private Locale locale;
    private Faker faker;
    private MockConfigMatcher matcher;
    /**
     * Default bounds used when no annotation supplies its own: collection sizes and string lengths
     * start small, while each primitive range spans its whole type.
     */
    private Range<Integer> sizeRange = new Range<>(1, 5);
    private Range<Integer> strLengthRange = new Range<>(1, 8);
    private Range<Byte> byteRange = new Range<>(Byte.MIN_VALUE, Byte.MAX_VALUE);
    private Range<Character> charRange = new Range<>(Character.MIN_VALUE, Character.MAX_VALUE);
    private Range<Short> shortRange = new Range<>(Short.MIN_VALUE, Short.MAX_VALUE);
    private Range<Integer> intRange = new Range<>(Integer.MIN_VALUE, Integer.MAX_VALUE);
    private Range<Long> longRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    /**
     * Float and double bounds are held as long values and passed to Faker's randomDouble together
     * with decimalScale by MockContext.
     */
    private Range<Long> floatRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    private Range<Long> doubleRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
    /**
     * The deprecated Date(year, month, day) constructor counts the year from 1900 and the month
     * from zero; MockContext.mockDate reads this range only when no DateMock annotation is
     * present.
     */
    private Range<Date> dateRange = new Range<>(new Date(0), new Date(100, 11, 31));
    /**
     * Empty means each unannotated boolean is random; a value here fixes every unannotated boolean
     * to it.
     */
    private Optional<Boolean> defaultBoolean = Optional.empty();

    /**
     * When non-null and non-empty, unannotated strings are picked from these values instead of
     * being random alphanumerics.
     */
    private String[] seed;
    /**
     * Number of decimal places for unannotated floats and doubles.
     */
    private int decimalScale = 2;
    /**
     * Maximum nesting level; MockContext.incDepth throws once its counter passes it, so with 10
     * the eleventh unbalanced increment fails.
     */
    private int depth = 10;

    /**
     * Uses the JVM default locale; the matcher stays null, so getMatchedConfig returns this config
     * for every name.
     */
    public MockConfig() {
        this.locale = Locale.getDefault();
        faker = new Faker(locale);
    }

    public MockConfig(Locale locale) {
        this.locale = locale;
        faker = new Faker(locale);
    }


    /**
     * Returns the config registered for the name, or this one when there is no matcher, the name
     * is null, or nothing matches. The returned config is used as is and its own matcher is not
     * consulted, so matching does not chain.
     */
    public MockConfig getMatchedConfig(String name) {
        if (matcher == null) {
            return this;
        }
        return matcher.find(name, this);
    }

    public Locale getLocale() {
        return locale;
    }

    public Faker getFaker() {
        return faker;
    }

    public MockConfigMatcher getMatcher() {
        return matcher;
    }

    public Range<Integer> getSizeRange() {
        return sizeRange;
    }

    public Range<Integer> getStrLengthRange() {
        return strLengthRange;
    }

    public Range<Byte> getByteRange() {
        return byteRange;
    }

    public Range<Short> getShortRange() {
        return shortRange;
    }

    public Range<Integer> getIntRange() {
        return intRange;
    }

    public Range<Long> getLongRange() {
        return longRange;
    }

    public Range<Long> getFloatRange() {
        return floatRange;
    }

    public Range<Long> getDoubleRange() {
        return doubleRange;
    }

    public Optional<Boolean> getDefaultBoolean() {
        return defaultBoolean;
    }

    public Range<Character> getCharRange() {
        return charRange;
    }

    /**
     * Returns the stored array itself. MockContext.mockString shuffles a copy of it.
     */
    public String[] getSeed() {
        return seed;
    }

    public Range<Date> getDateRange() {
        return dateRange;
    }

    public int getDecimalScale() {
        return decimalScale;
    }

    public int getDepth() {
        return depth;
    }

    /**
     * Same as MockConfigBuilder.aMockConfig: each call starts a fresh builder holding the default
     * settings.
     */
    public static final MockConfigBuilder builder() {
        return new MockConfigBuilder();
    }

    /**
     * Defaults mirror MockConfig's field initialisers. Range objects and the seed array are handed
     * over by reference, so configs built twice from one builder share them.
     */
    public static final class MockConfigBuilder {
        private Locale locale;
        private MockConfigMatcher matcher;
        private Range<Integer> sizeRange = new Range<>(1, 5);
        private Range<Integer> strLengthRange = new Range<>(1, 8);
        private Range<Byte> byteRange = new Range<>(Byte.MIN_VALUE, Byte.MAX_VALUE);
        private Range<Character> charRange = new Range<>(Character.MIN_VALUE, Character.MAX_VALUE);
        private Range<Short> shortRange = new Range<>(Short.MIN_VALUE, Short.MAX_VALUE);
        private Range<Integer> intRange = new Range<>(Integer.MIN_VALUE, Integer.MAX_VALUE);
        private Range<Long> longRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
        private Range<Long> floatRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
        private Range<Long> doubleRange = new Range<>(Long.MIN_VALUE, Long.MAX_VALUE);
        private Range<Date> dateRange = new Range<>(new Date(0), new Date(100, 11, 31));
        private Optional<Boolean> defaultBoolean = Optional.empty();

        private String[] seed;
        private int decimalScale = 2;
        private int depth = 10;

        /**
         * Starts with the JVM default locale; withLocale replaces it before build.
         */
        private MockConfigBuilder() {
            this.locale = Locale.getDefault();
        }

        public static MockConfigBuilder aMockConfig() {
            return new MockConfigBuilder();
        }

        public MockConfigBuilder withLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        /**
         * Creates the matcher on first use, so plain and regex registrations from later calls all
         * land in the same matcher. Registering a name again replaces its earlier config.
         */
        public MockConfigBuilder addMatcher(MockConfig config, String... names) {
            if (this.matcher == null) {
                this.matcher = new MockConfigMatcher();
            }

            this.matcher.register(config, names);
            return this;
        }

        /**
         * Each string is compiled as a java.util.regex pattern at once, so an invalid one throws
         * PatternSyntaxException here rather than while mocking.
         */
        public MockConfigBuilder addRegexMatcher(MockConfig config, String... names) {
            if (this.matcher == null) {
                this.matcher = new MockConfigMatcher();
            }

            this.matcher.registerRegex(config, names);
            return this;
        }

        public MockConfigBuilder withSizeRange(Range<Integer> defaultSize) {
            this.sizeRange = defaultSize;
            return this;
        }

        public MockConfigBuilder withSizeRange(int min, int max) {
            return this.withSizeRange(new Range<>(min, max));
        }

        public MockConfigBuilder withStrLengthRange(Range<Integer> defaultStringLength) {
            this.strLengthRange = defaultStringLength;
            return this;
        }

        public MockConfigBuilder withStrLengthRange(int min, int max) {
            return this.withStrLengthRange(new Range<>(min, max));
        }

        public MockConfigBuilder withByteRange(Range<Byte> defaultByte) {
            this.byteRange = defaultByte;
            return this;
        }

        public MockConfigBuilder withByteRange(byte min, byte max) {
            return this.withByteRange(new Range<>(min, max));
        }

        public MockConfigBuilder withCharRange(Range<Character> defaultChar) {
            this.charRange = defaultChar;
            return this;
        }

        public MockConfigBuilder withCharRange(Character min, Character max) {
            return this.withCharRange(new Range<>(min, max));
        }

        public MockConfigBuilder withShortRange(Range<Short> defaultShort) {
            this.shortRange = defaultShort;
            return this;
        }

        /**
         * The ints are narrowed to short, so values outside the short range wrap: 40000 becomes
         * -25536.
         */
        public MockConfigBuilder withShortRange(int min, int max) {
            return this.withShortRange(new Range<>((short) min, (short) max));
        }

        public MockConfigBuilder withIntRange(Range<Integer> defaultInt) {
            this.intRange = defaultInt;
            return this;
        }

        public MockConfigBuilder withIntRange(int min, int max) {
            return this.withIntRange(new Range<>(min, max));
        }

        public MockConfigBuilder withLongRange(Range<Long> defaultLong) {
            this.longRange = defaultLong;
            return this;
        }

        public MockConfigBuilder withLongRange(long min, long max) {
            return this.withLongRange(new Range<>(min, max));
        }

        public MockConfigBuilder withFloatRange(Range<Long> defaultFloat) {
            this.floatRange = defaultFloat;
            return this;
        }

        public MockConfigBuilder withFloatRange(long min, long max) {
            return this.withFloatRange(new Range<>(min, max));
        }

        public MockConfigBuilder withDoubleRange(Range<Long> defaultDouble) {
            this.doubleRange = defaultDouble;
            return this;
        }

        public MockConfigBuilder withDoubleRange(long min, long max) {
            return this.withDoubleRange(new Range<>(min, max));
        }

        public MockConfigBuilder withDateRange(Range<Date> defaultDate) {
            this.dateRange = defaultDate;
            return this;
        }

        public MockConfigBuilder withDateRange(Date min, Date max) {
            return this.withDateRange(new Range<>(min, max));
        }

        /**
         * Passing Optional.empty() restores random booleans.
         */
        public MockConfigBuilder withDefaultBoolean(Optional<Boolean> defaultBoolean) {
            this.defaultBoolean = defaultBoolean;
            return this;
        }

        /**
         * Optional.of rejects null with a NullPointerException; the Optional overload is the way
         * to clear the default.
         */
        public MockConfigBuilder withDefaultBoolean(Boolean defaultBoolean) {
            this.defaultBoolean = Optional.of(defaultBoolean);
            return this;
        }

        /**
         * A null array leaves any earlier seed in place; otherwise the values are copied, so later
         * changes to the caller's array do not reach the config.
         */
        public MockConfigBuilder withSeed(String... seed) {
            if (seed != null) {
                this.seed = Arrays.stream(seed).toArray(String[]::new);
            }
            return this;
        }

        public MockConfigBuilder withDecimalScale(int decimalScale) {
            this.decimalScale = decimalScale;
            return this;
        }

        public MockConfigBuilder withDepth(int depth) {
            this.depth = depth;
            return this;
        }

        /**
         * The locale goes through the MockConfig constructor so the new config gets its own Faker
         * for it; every other setting is assigned straight to the private fields.
         */
        public MockConfig build() {
            MockConfig mockConfig = new MockConfig(locale);
            mockConfig.matcher = this.matcher;
            mockConfig.intRange = this.intRange;
            mockConfig.decimalScale = this.decimalScale;
            mockConfig.byteRange = this.byteRange;
            mockConfig.floatRange = this.floatRange;
            mockConfig.charRange = this.charRange;
            mockConfig.sizeRange = this.sizeRange;
            mockConfig.shortRange = this.shortRange;
            mockConfig.dateRange = this.dateRange;
            mockConfig.defaultBoolean = this.defaultBoolean;
            mockConfig.strLengthRange = this.strLengthRange;
            mockConfig.longRange = this.longRange;
            mockConfig.doubleRange = this.doubleRange;
            mockConfig.seed = this.seed;
            mockConfig.depth = this.depth;
            return mockConfig;
        }
    }
}
