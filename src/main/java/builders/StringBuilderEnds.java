package builders;

/**
 * Closing steps of toString() builders.
 */
public final class StringBuilderEnds {

    private StringBuilderEnds() {
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String appendLast(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }
}
