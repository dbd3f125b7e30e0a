package util;

/**
 * Names of int-coded values for toString output.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * The background of the current-journey profile section: 1 when its section also lists the
     * all-journeys item, 2 when it stands alone. Unknown values give the string "null".
     */
    public static String backgroundTypeName(int backgroundType) {
        switch (backgroundType) {
            case 1:
                return "WITH_ALL_JOURNEYS";
            case 2:
                return "STANDALONE";
            default:
                return "null";
        }
    }
}
