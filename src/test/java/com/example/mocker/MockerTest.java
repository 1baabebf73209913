/*
 * Tests the static Mocker and MockerBean entry points against nested fixture classes. They check
 * that every non-static field gets a value, including inherited fields, nested beans, arrays,
 * collections, maps and arrays of generic lists. They also check that self-referencing types stop
 * at a depth, that value and string annotations bound or shape results, and which exceptions
 * unsupported types, bad date strings and failing constructors raise. Static helpers measure
 * chains and trees and check inclusive bounds.
 */
package com.example.mocker;

import com.example.mocker.anno.Addr;
import com.example.mocker.anno.Age;
import com.example.mocker.anno.Bool;
import com.example.mocker.anno.DateFormat;
import com.example.mocker.anno.DateMock;
import com.example.mocker.anno.DoubleMock;
import com.example.mocker.anno.IDCard;
import com.example.mocker.anno.IntMock;
import com.example.mocker.anno.Length;
import com.example.mocker.anno.LongMock;
import com.example.mocker.anno.Mobile;
import com.example.mocker.anno.Name;
import com.example.mocker.anno.Null;
import com.example.mocker.anno.Size;
import com.example.mocker.anno.Uuid;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class MockerTest {

    public static class Base {
        public Integer inherited;
    }

    public static class User extends Base {
        /**
         * The test checks this static field still holds "kept" after mocking, so static fields
         * must stay untouched.
         */
        public static String constant = "kept";
        public int i;
        public Long l;
        public double d;
        public Float f;
        public short s;
        public Byte b;
        public char c;
        public Boolean bool;
        public String str;
        public Date date;
        public BigInteger bigInteger;
        public BigDecimal bigDecimal;
        public Address address;
        public int[] ints;
        public List raw;
        public List<Integer> list;
        public Set<Integer> set;
        public Map<String, Long> map;
        public List<String>[] listArray;
        public List<String>[][] listArray2;
    }

    public static class Address {
        /**
         * Records which constructor ran. Address has no no-argument constructor, and the test
         * expects the two-argument one, value 2.
         */
        public static int parameters;
        public String city;

        public Address(String city, int number, long zip) {
            parameters = 3;
        }

        public Address(String city, int number) {
            parameters = 2;
        }
    }

    public static class Annotated {
        @Null public String none;
        @Size(min = 2, max = 3) public List<Integer> sized;
        @IntMock(min = 5, max = 9) public int i;
        @IntMock(min = 5, max = 9) public short s;
        @IntMock(min = 5, max = 9) public byte b;
        @IntMock(min = 'a', max = 'd') public char c;
        @LongMock(min = 5, max = 9) public long l;
        @LongMock(min = 5, max = 9) public BigInteger bigInteger;
        @DoubleMock(min = 1, max = 2, scale = 3) public double d;
        @DoubleMock(min = 1, max = 2) public float f;
        @DoubleMock(min = 1, max = 2, scale = 3) public BigDecimal bigDecimal;
        @DateMock(min = "2020-01-01", max = "2020-02-01 12:00:00") public Date date;
        /**
         * Date bounds may also be strings of epoch milliseconds, checked against 1000..2000 ms.
         */
        @DateMock(min = "1000", max = "2000") public Date millis;
        @Bool(true) public boolean yes;
        /**
         * The test expects lengths 3 or 4, so the upper bound is left out here too.
         */
        @Length(min = 3, max = 5) public String text;
        @Uuid @Name public String uuid;
        @Name public String name;
        @Age public String age;
        @Addr public String addr;
        @DateFormat(format = "yyyy/MM/dd") public String formatted;
        @Mobile public String mobile;
        @IDCard public String idCard;
    }

    public static class Self {
        public Self next;
        public int value;
    }

    public static class Tree {
        public List<Tree> children;
        public Set<Tree> set;
        public Map<String, Tree> map;
    }

    public static class Generic<T> {
        public T value;
    }

    public static class DeepArray {
        public List<String>[][][] values;
    }

    public static class BadDate {
        /**
         * "soon" is not a parseable date and must fail with a MockException naming the string.
         */
        @DateMock(min = "soon") public Date date;
    }

    public static class Failing {
        /**
         * The test expects this exception as the cause of the MockException's cause.
         */
        public Failing() {
            throw new IllegalStateException("boom");
        }
    }

    @Test
    public void mocksEveryFieldOfABean() throws Exception {
        User user = Mocker.mock(User.class);
        // getFields returns public fields, including the inherited Base.inherited. Static ones are
        // skipped because they are not per-instance values.
        for (Field field : User.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertNotNull(field.get(user), field.getName());
            }
        }
        assertEquals("kept", User.constant);
        assertEquals(2, Address.parameters);
        assertInstanceOf(Integer.class, user.set.iterator().next());
        assertInstanceOf(String.class, user.listArray[0].get(0));
        assertInstanceOf(String.class, user.listArray2[0][0].get(0));
    }

    @Test
    public void mocksSingleValuesAndGenericTypes() throws Exception {
        assertInstanceOf(Integer.class, Mocker.mock(Integer.class));
        // mock also takes a reflect Type. The generic type List<Integer> yields a list whose
        // elements are Integer, not just a raw list.
        List<?> list = (List<?>) Mocker.mock(User.class.getField("list").getGenericType());
        assertInstanceOf(Integer.class, list.get(0));
    }

    @Test
    public void selfReferenceEndsAtTheDepth() {
        // With depth 3 the chain holds 2 Self objects, the last one's next being null. The default
        // depth gives 9.
        assertEquals(9, chainLength(Mocker.mock(Self.class)));
        MockerBean shallow = new MockerBean(MockConfig.builder().withDepth(3).build());
        assertEquals(2, chainLength(shallow.mock(Self.class)));
    }

    @Test
    public void collectionsOfTheOwnTypeEndAtTheDepth() {
        Tree tree = Mocker.mock(Tree.class);
        // A tree level takes two levels of depth: the node and its collection.
        assertEquals(5, treeDepth(tree));
    }

    @Test
    public void valueAnnotations() {
        Annotated a = Mocker.mock(Annotated.class);
        assertNull(a.none);
        // Size(min = 2, max = 3) gives exactly 2 elements, like the config size range.
        assertEquals(2, a.sized.size());
        assertBetween(5, 9, a.i);
        assertBetween(5, 9, a.s);
        assertBetween(5, 9, a.b);
        assertBetween('a', 'd', a.c);
        assertBetween(5, 9, a.l);
        assertBetween(5, 9, a.bigInteger.longValue());
        assertBetween(1, 2, a.d);
        assertBetween(1, 2, a.f);
        assertBetween(1, 2, a.bigDecimal.doubleValue());
        assertTrue(a.bigDecimal.scale() <= 3);
        // Utils.fromString accepts both the date-only and the date-time forms used in @DateMock.
        assertBetween(Utils.fromString("2020-01-01").getTime(), Utils.fromString("2020-02-01 12:00:00").getTime(), a.date.getTime());
        assertBetween(1000, 2000, a.millis.getTime());
        assertTrue(a.yes);
        assertBetween(3, 4, a.text.length());
    }

    @Test
    public void stringAnnotations() {
        Annotated a = Mocker.mock(Annotated.class);
        assertTrue(a.uuid.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"), a.uuid);
        assertTrue(a.name.length() > 1, a.name);
        // The age string must parse as an int from 1 to 149.
        assertBetween(1, 149, Integer.parseInt(a.age));
        assertTrue(a.addr.length() > 8, a.addr);
        assertTrue(a.formatted.matches("\\d{4}/\\d{2}/\\d{2}"), a.formatted);
        // Mobile and ID card values are only checked for a run of three digits, not a full format.
        assertTrue(a.mobile.matches(".*\\d{3}.*"), a.mobile);
        assertTrue(a.idCard.matches(".*\\d{3}.*"), a.idCard);
    }

    @Test
    public void unsupportedTypesFail() {
        // Raw Generic has a field of type variable T, which has no concrete type to mock.
        MockException typeVariable = assertThrows(MockException.class, () -> Mocker.mock(Generic.class));
        assertTrue(typeVariable.getMessage().startsWith("unsupport mock type"));
        MockException deep = assertThrows(MockException.class, () -> Mocker.mock(DeepArray.class));
        assertTrue(deep.getMessage().startsWith("unsupport 3rd depth array"));
        // Runnable is an interface, and the test expects IllegalArgumentException rather than
        // MockException.
        assertThrows(IllegalArgumentException.class, () -> Mocker.mock(Runnable.class));
        MockException date = assertThrows(MockException.class, () -> Mocker.mock(BadDate.class));
        assertEquals("can not parse date from string:soon", date.getMessage());
        MockException constructor = assertThrows(MockException.class, () -> Mocker.mock(Failing.class));
        assertInstanceOf(IllegalStateException.class, constructor.getCause().getCause());
    }

    /**
     * Counts nodes by following next until null. A null start gives 0.
     */
    static int chainLength(Self self) {
        int length = 0;
        for (; self != null; self = self.next) {
            length++;
        }
        return length;
    }

    /**
     * Depth is 1 plus the deepest child, and a node with no children gives 1. When children is
     * set, set and map are read too, so all three must be non-null together.
     */
    static int treeDepth(Tree tree) {
        if (tree == null) {
            return 0;
        }
        List<Tree> children = new ArrayList<>();
        if (tree.children != null) {
            children.addAll(tree.children);
            children.addAll(tree.set);
            children.addAll(tree.map.values());
        }
        return 1 + children.stream().mapToInt(MockerTest::treeDepth).max().orElse(0);
    }

    /**
     * Bounds are inclusive. Ints, chars and long millis widen to double, and millis near 2020 are
     * well under 2^53, so they compare exactly.
     */
    static void assertBetween(double min, double max, double value) {
        assertTrue(value >= min && value <= max, value + " not in " + min + ".." + max);
    }
}
