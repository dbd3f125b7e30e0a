package app.capture;

/**
 * Names of int-coded attachment themes, for toString output.
 */
public final class StringFormat {

    private StringFormat() {
    }

    /**
     * Attachment themes: 1 is a plain link (the default of parsed and typed attachments), 2 a free
     * challenge, 3 a skill track or training.
     */
    public static String nameOf(int theme) {
        switch (theme) {
            case 1:
                return "DEFAULT";
            case 2:
                return "CHALLENGE";
            case 3:
                return "CONTENT";
            default:
                return "null";
        }
    }
}
