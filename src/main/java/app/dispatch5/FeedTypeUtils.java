/*
 * Maps enum-like values to 0-based indexes and wraps Objects.equals and Objects.hashCode under
 * many names. Each alias calls straight into values, ordinal(int), ordinal(Enum), Objects.equals
 * or Objects.hashCode, so changing one of those changes every alias built on it. An int value v
 * gives the index v-1, and an enum constant gives its ordinal.
 */
package app.dispatch5;

import java.util.Objects;

/**
 * Helpers for enum-like values, which are either enum constants or ints numbered from 1
 * (0 meaning none): ordinals, the list of values, equality and hashing.
 */
public final class FeedTypeUtils {

    private FeedTypeUtils() {
    }

    /** The values 1..count of an int-numbered type with count constants. */
    public static int[] values(int count) {
        // For count 3 the array is {1, 2, 3}; count 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * Same as values, so the result starts at 1, not 0.
     */
    public static int[] range(int count) {
        return values(count);
    }

    /** The 0-based ordinal of an int-numbered value; -1 for none (0). */
    public static int ordinal(int value) {
        // No range check: 0 gives -1, 5 gives 4, and a negative input gives a number below -1, so
        // callers indexing with this must keep values within 1..count.
        return value - 1;
    }

    /** The ordinal of an enum constant; -1 for null. */
    public static int ordinal(Enum<?> value) {
        return value == null ? -1 : value.ordinal();
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int ordinalOf(Enum<?> value) {
        return ordinal(value);
    }

    public static int indexOf(int value) {
        return ordinal(value);
    }

    public static int indexOf(Enum<?> value) {
        return ordinal(value);
    }

    public static int toIndex(int value) {
        return ordinal(value);
    }

    public static int toIndex(Enum<?> value) {
        return ordinal(value);
    }

    public static int typeOf(int value) {
        return ordinal(value);
    }

    public static int typeOf(Enum<?> value) {
        return ordinal(value);
    }

    public static int fetchResultKind(int value) {
        return ordinal(value);
    }

    public static int fetchResultKind(Enum<?> value) {
        return ordinal(value);
    }

    public static boolean areEqual(Object a, Object b) {
        // Null-safe: two nulls are equal; boxed Integers compare by value, so intsEqual(3, 3) is
        // true.
        return Objects.equals(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameState(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isSameStatus(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean intsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object value) {
        // Null hashes to 0, and values equal under areEqual get equal hashes.
        return Objects.hashCode(value);
    }

    public static int hashOf(Object value) {
        return Objects.hashCode(value);
    }

    public static int hashValue(Object value) {
        return Objects.hashCode(value);
    }

    public static int stateHash(Object value) {
        return Objects.hashCode(value);
    }

    public static int intHash(Object value) {
        return Objects.hashCode(value);
    }

    public static int hashStatus(Object value) {
        return Objects.hashCode(value);
    }
}
