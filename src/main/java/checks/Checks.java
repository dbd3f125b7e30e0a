package checks;

/**
 * Argument and state checks that throw when a condition does not hold.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void require(boolean condition, Object message) {
        checkArgument(condition, message);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        return requireValue(reference);
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T checkNotNullMessage(T reference, Object message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireNotNull(T reference, Object message) {
        return checkNotNull(reference, message);
    }

    public static <T> T requireValue(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
