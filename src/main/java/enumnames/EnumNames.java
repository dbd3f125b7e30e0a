package enumnames;

/**
 * Names of int-coded enum values, for toString output.
 */
public final class EnumNames {

    private EnumNames() {
    }

    /**
     * Notify key types: 1 goes to a notifier's primary handler, 2 to its secondary one.
     */
    public static String notifyTypeName(int type) {
        switch (type) {
            case 1:
                return "PRIMARY";
            case 2:
                return "SECONDARY";
            default:
                return "null";
        }
    }
}
