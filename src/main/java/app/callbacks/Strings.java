package app.callbacks;

/**
 * String building for messages and keys: concat and join append their parts in order, each part
 * written as String.valueOf would write it.
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    /** An int-stored enum value (0 is null, else ordinal + 1) as text. */
    public static String unitToString(int unit) {
        return unit == 0 ? "null" : String.valueOf(unit);
    }
}
