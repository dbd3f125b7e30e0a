package app.capture;

/**
 * Names of int-numbered values for toString output.
 */
public final class Formatting {
    private Formatting() {
    }

    /**
     * The page turn direction of a paged content state: 1 is forward (the only value the states
     * set), 2 backward. Unknown values give the string "null".
     */
    public static String directionName(int direction) {
        if (direction == 1) {
            return "FORWARD";
        } else if (direction == 2) {
            return "BACKWARD";
        }
        return "null";
    }
}
