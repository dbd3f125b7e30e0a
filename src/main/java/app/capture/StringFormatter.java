package app.capture;

/**
 * Names of the skill track types DeeplinkLauncher puts in {{SKILLTRACK_TYPE}}: 1 paid challenge,
 * 2 free track without a feed, 3 live challenge, 4 free challenge with its own feed.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String typeName(int dravoVioType) {
        switch (dravoVioType) {
            case 1:
                return "CHALLENGE";
            case 2:
                return "FREE";
            case 3:
                return "LIVE_CHALLENGE";
            case 4:
                return "FREE_CHALLENGE";
            default:
                return "null";
        }
    }
}
