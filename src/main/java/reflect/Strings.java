package reflect;

/**
 * Names of the coaching progress events: 1 started, 2 partially completed, 3 completed. The
 * fulfilled names are for a coaching played inside a series, the others for a single one.
 */
public final class Strings {

    private Strings() {
    }

    public static String fulfilledEventName(int id) {
        return "Series " + unfulfilledEventName(id);
    }

    public static String unfulfilledEventName(int id) {
        switch (id) {
            case 1:
                return "Coaching Started";
            case 2:
                return "Coaching Partially Completed";
            case 3:
                return "Coaching Completed";
            default:
                throw new IllegalArgumentException("Unknown coaching event: " + id);
        }
    }
}
