package parsing;

/**
 * A value read by a parser, as handed to the event handler with its key.
 */
public final class ParsedValue {
    public final String value;

    public ParsedValue(String value) {
        this.value = value;
    }
}
