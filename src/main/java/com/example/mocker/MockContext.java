/*
 * Carries the state of one mock run and produces random leaf values for it. Each value method
 * first resolves a MockConfig for the property name through getMatchedConfig, then lets an
 * annotation's bounds or value override that config's settings. Depth and path are shared mutable
 * state: incDepth and decDepth enforce the nesting limit from the mocker's config, and addPath and
 * removePath keep a stack of names that getFullPath joins. Callers need to pair each increment
 * with a decrement and each push with a pop around nested work.
 */
package com.example.mocker;

import com.example.mocker.anno.Bool;
import com.example.mocker.anno.DateMock;
import com.example.mocker.anno.DoubleMock;
import com.example.mocker.anno.IntMock;
import com.example.mocker.anno.Length;
import com.example.mocker.anno.LongMock;
import com.example.mocker.anno.Size;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;

public class MockContext {

    /**
     * Checked against the root config's depth, never a name-matched config's.
     */
    private int currentDepth = 0;
    private MockerBean mocker;
    /**
     * Names of the properties being mocked, newest at the head.
     */
    private LinkedList<String> paths = new LinkedList<>();

    public MockContext(MockerBean mocker) {
        this.mocker = mocker;
    }

    /**
     * Not bounded below; balance depends on callers pairing each incDepth with one decDepth.
     */
    public void decDepth() {
        currentDepth--;
    }

    /**
     * Increments before the check, so the counter stays raised when the exception is thrown.
     */
    public void incDepth() {
        currentDepth++;
        if (currentDepth > mocker.getMockConfig().getDepth()) {
            throw new MockException("Mock depth over the max: " + mocker.getMockConfig().getDepth());
        }
    }

    /**
     * Size annotation bounds win over the matched config's sizeRange; in both cases the matched
     * config's Faker draws the number.
     */
    public int mockSize(String name, Size size) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (size != null) {
            return matchedConfig.getFaker().number().numberBetween(size.min(), size.max());
        }
        return matchedConfig.getFaker().number().numberBetween(matchedConfig.getSizeRange().getLower(), matchedConfig.getSizeRange().getUpper());
    }


    /**
     * Drawn as an int and narrowed, so annotation bounds beyond the byte range wrap: 200 becomes
     * -56.
     */
    public byte mockByte(String name, IntMock intMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (intMock != null) {
            return (byte) matchedConfig.getFaker().number().numberBetween(intMock.min(), intMock.max());
        }
        return (byte) matchedConfig.getFaker().number().numberBetween(matchedConfig.getByteRange().getLower(), matchedConfig.getByteRange().getUpper());
    }

    /**
     * The config's Character bounds are widened to int for Faker and the result is narrowed back
     * to char.
     */
    public char mockChar(String name, IntMock intMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (intMock != null) {
            return (char) matchedConfig.getFaker().number().numberBetween(intMock.min(), intMock.max());
        }
        return (char) matchedConfig.getFaker().number().numberBetween(matchedConfig.getCharRange().getLower(), matchedConfig.getCharRange().getUpper());
    }

    public short mockShort(String name, IntMock intMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (intMock != null) {
            return (short) matchedConfig.getFaker().number().numberBetween(intMock.min(), intMock.max());
        }

        return (short) matchedConfig.getFaker().number().numberBetween(matchedConfig.getShortRange().getLower(), matchedConfig.getShortRange().getUpper());
    }


    public int mockInt(String name, IntMock intMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (intMock != null) {
            return matchedConfig.getFaker().number().numberBetween(intMock.min(), intMock.max());
        }
        return matchedConfig.getFaker().number().numberBetween(matchedConfig.getIntRange().getLower(), matchedConfig.getIntRange().getUpper());
    }


    public long mockLong(String name, LongMock longMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (longMock != null) {
            return matchedConfig.getFaker().number().numberBetween(longMock.min(), longMock.max());
        }
        return matchedConfig.getFaker().number().numberBetween(matchedConfig.getLongRange().getLower(), matchedConfig.getLongRange().getUpper());
    }


    /**
     * Faker returns a double with the given number of decimals, taken from DoubleMock's scale or
     * the config's decimalScale; the cast to float rounds it to the nearest float, so those
     * decimals may not survive exactly.
     */
    public float mockFloat(String name, DoubleMock doubleMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (doubleMock != null) {
            return (float) matchedConfig.getFaker().number().randomDouble(doubleMock.scale(), doubleMock.min(), doubleMock.max());
        }

        return (float) matchedConfig.getFaker().number().randomDouble(matchedConfig.getDecimalScale(), matchedConfig.getFloatRange().getLower(), matchedConfig.getFloatRange().getUpper());
    }

    public double mockDouble(String name, DoubleMock doubleMock) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        if (doubleMock != null) {
            return matchedConfig.getFaker().number().randomDouble(doubleMock.scale(), doubleMock.min(), doubleMock.max());
        }
        return matchedConfig.getFaker().number().randomDouble(matchedConfig.getDecimalScale(), matchedConfig.getDoubleRange().getLower(), matchedConfig.getDoubleRange().getUpper());
    }

    public BigInteger mockBigInteger(String name, LongMock longMock) {
        mocker.getMockConfig().getMatchedConfig(name);
        // The value and its bounds come from mockLong, which does its own name lookup.
        return BigInteger.valueOf(mockLong(name, longMock));
    }

    public BigDecimal mockBigDecimal(String name, DoubleMock doubleMock) {
        mocker.getMockConfig().getMatchedConfig(name);
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 3.14 yields a
        // BigDecimal of 3.14 rather than its full binary expansion.
        return BigDecimal.valueOf(mockDouble(name, doubleMock));
    }


    public String mockString(String name, Length length) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        // Precedence is a Length annotation, then the config's seed values, then random
        // alphanumerics within strLengthRange; with Length present the seed is ignored.
        if (length != null) {
            return RandomStringUtils.randomAlphanumeric(length.min(), length.max());
        }
        String[] seed = matchedConfig.getSeed();
        if (seed != null && seed.length > 0) {
            // The shuffle works on a copy, so the config's own array is never reordered. The first
            // element after shuffling is a random pick.
            List<String> strings = Arrays.asList(seed.clone());
            Collections.shuffle(strings);
            return strings.get(0);
        }
        return RandomStringUtils.randomAlphanumeric(matchedConfig.getStrLengthRange().getLower(), matchedConfig.getStrLengthRange().getUpper());
    }

    public boolean mockBoolean(String name, Bool bool) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);

        if (bool != null) {
            return bool.value();
        }

        // orElse evaluates its argument first, so Faker draws a random boolean even when a default
        // is set, though the default is what gets returned.
        return matchedConfig.getDefaultBoolean().orElse(matchedConfig.getFaker().bool().bool());
    }

    public int getCurrentDepth() {
        return currentDepth;
    }

    public MockerBean getMocker() {
        return mocker;
    }

    public Date mockDate(String name, DateMock annotation) {
        MockConfig matchedConfig = mocker.getMockConfig().getMatchedConfig(name);
        // Fallback bounds used when neither the annotation nor the config supplies one.
        Date min = new Date(0);
        Date max = new Date(1000, 11, 31);
        // An annotation replaces the config range entirely: with only min set, max stays at the
        // fallback above rather than the config's upper bound. Empty annotation strings keep the
        // fallback.
        if (annotation != null) {
            if (!annotation.min().isEmpty()) {
                min = Utils.fromString(annotation.min());
            }
            if (!annotation.max().isEmpty()) {
                max = Utils.fromString(annotation.max());
            }
        } else if (matchedConfig.getDateRange() != null) {
            if (matchedConfig.getDateRange().getLower() != null) {
                min = matchedConfig.getDateRange().getLower();
            }
            if (matchedConfig.getDateRange().getUpper() != null) {
                max = matchedConfig.getDateRange().getUpper();
            }
        }
        return matchedConfig.getFaker().date().between(min, max);
    }

    /**
     * Pops the newest name and does nothing on an empty stack.
     */
    public void removePath() {
        if (!paths.isEmpty()) {
            paths.removeFirst();
        }
    }

    /**
     * Null names are not pushed.
     */
    public void addPath(String name) {
        if (name != null) {
            paths.addFirst(name);
        }
    }

    /**
     * Walks from the oldest name to the newest, ending each with a dot: after addPath("user") then
     * addPath("address") it returns "user.address."; an empty stack gives an empty string.
     */
    public String getFullPath() {
        StringBuilder sb = new StringBuilder();

        Iterator<String> stringIterator = paths.descendingIterator();

        while (stringIterator.hasNext()) {
            sb.append(stringIterator.next()).append(".");
        }

        return sb.toString();
    }
}
