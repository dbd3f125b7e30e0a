package reflect;

/** String concatenation as the compiled string templates call it. */
public final class Strings {

    private Strings() {
    }

    /** The parts' string forms one after another; null parts read "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The same as concat: the parts joined with nothing between them. */
    public static String join(Object... parts) {
        return concat(parts);
    }
}
