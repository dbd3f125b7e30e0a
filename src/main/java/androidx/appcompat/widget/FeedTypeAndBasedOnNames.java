package androidx.appcompat.widget;

/**
 * The app's own small helpers: a four-int sum, and the names of two int-coded
 * values. Feed types: 1 CIRCLE, 2 USER_CIRCLE, 3 CHALLENGE, 4 USER_LIVE_CHALLENGE. Feedback
 * "based on" values: 1 QUESTION (the current question's score), 2 TOTAL (page plus question
 * score). 0 stands for a missing value in both.
 */
public final class FeedTypeAndBasedOnNames {

    private FeedTypeAndBasedOnNames() {
    }

    /** The feed type named by the text; null throws NullPointerException, an unknown name IllegalArgumentException. */
    public static int feedTypeOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        switch (name) {
            case "CIRCLE":
                return 1;
            case "USER_CIRCLE":
                return 2;
            case "CHALLENGE":
                return 3;
            case "USER_LIVE_CHALLENGE":
                return 4;
            default:
                throw new IllegalArgumentException("No enum constant FeedType." + name);
        }
    }

    /** The sum of the four values. */
    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /** The feed type's name for toString; values without a name give the text "null". */
    public static String feedTypeName(int feedType) {
        switch (feedType) {
            case 1:
                return "CIRCLE";
            case 2:
                return "USER_CIRCLE";
            case 3:
                return "CHALLENGE";
            case 4:
                return "USER_LIVE_CHALLENGE";
            default:
                return "null";
        }
    }

    /** The "based on" value's name for messages; values without a name give the text "null". */
    public static String basedOnName(int basedOn) {
        if (basedOn == 1) {
            return "QUESTION";
        }
        return basedOn == 2 ? "TOTAL" : "null";
    }

    /** The "based on" value named by the text; null throws NullPointerException, an unknown name IllegalArgumentException. */
    public static int basedOnOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("QUESTION")) {
            return 1;
        }
        if (name.equals("TOTAL")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant BasedOn." + name);
    }
}
