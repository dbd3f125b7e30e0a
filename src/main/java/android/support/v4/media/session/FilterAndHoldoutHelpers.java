package android.support.v4.media.session;

import java.util.stream.Stream;

import onboarding3.DispatchPredicate;

/**
 * The app's own shared helpers: the stream filter step shared by many pipelines,
 * and the names of the holdout states (1 not in a holdout, 2 entered the holdout group, 3 left
 * it; 0 stands for a missing state).
 */
public final class FilterAndHoldoutHelpers {

    private FilterAndHoldoutHelpers() {
    }

    /** The stream with only the elements that the shared DispatchPredicate of this kind accepts. */
    public static Stream filter(int kind, Stream stream) {
        return stream.filter(new DispatchPredicate(kind));
    }

    /** The state stored under a name; a null or unknown name gives 0, the missing state. */
    public static int holdoutStateOf(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "NONE":
                return 1;
            case "ENTERED":
                return 2;
            case "LEFT":
                return 3;
            default:
                return 0;
        }
    }

    /** The name a state is stored under, read back by holdoutStateOf. Other values throw NullPointerException. */
    public static String holdoutStateName(int state) {
        if (state == 1) {
            return "NONE";
        }
        if (state == 2) {
            return "ENTERED";
        }
        if (state != 3) {
            throw null;
        }
        return "LEFT";
    }

    /** The state's name for messages and toString; values without a name give the text "null". */
    public static String holdoutStateText(int state) {
        return state >= 1 && state <= 3 ? holdoutStateName(state) : "null";
    }
}
