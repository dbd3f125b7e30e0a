package app.ui.util;

/**
 * Prepares a text from content for display: escaped line breaks ("\n" written as two
 * characters) become real ones. Null gives "".
 */
public final class TextFormatter {
    public static final TextFormatter INSTANCE = new TextFormatter();

    private TextFormatter() {
    }

    public String format(CharSequence text) {
        return text == null ? "" : text.toString().replace("\\n", "\n");
    }
}
