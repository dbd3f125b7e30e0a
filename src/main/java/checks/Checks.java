/*
 * Static guard helpers that return normally or throw IllegalArgumentException,
 * IllegalStateException or NullPointerException when a condition fails or a reference is null. The
 * null checks return the reference, so they can be used inline. Several names delegate to a shared
 * implementation and behave the same.
 */
package checks;

/**
 * Argument and state checks that throw when a condition does not hold.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            // String.valueOf turns a null message into the text "null" rather than throwing.
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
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

    /** The message is a String.format template for args. */
    public static <T> T checkNotNull(T reference, String template, Object... args) {
        if (reference == null) {
            // The template is formatted only on failure. A placeholder with no matching argument,
            // or of the wrong type, throws an IllegalFormatException instead of the
            // NullPointerException.
            throw new NullPointerException(String.format(template, args));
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
