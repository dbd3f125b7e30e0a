package app.capture;

/**
 * Ends a toString built in a StringBuilder: appends the last value and the closing text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String finish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
