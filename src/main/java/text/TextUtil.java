package text;

/**
 * Formatting of analytics property keys.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** The key as analytics reports it; keys are already written in their reported form. */
    public static String formatKey(String key) {
        return key;
    }
}
