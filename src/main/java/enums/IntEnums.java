package enums;

/** Helpers for enum values stored as ints: 0 stands for null, any other value is ordinal + 1. */
public final class IntEnums {

    private IntEnums() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static int hashCodeOf(int value) {
        return value;
    }
}
