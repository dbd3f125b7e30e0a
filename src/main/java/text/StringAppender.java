package text;

/** The string building steps that compiled string templates and toString methods call. */
public final class StringAppender {

    private StringAppender() {
    }

    /** A builder holding first then second, to append more to. */
    public static StringBuilder builderOf(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** Appends the value and the suffix and gives the builder's text. */
    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
