package flags;

/**
 * Process-wide switches, set once when the application starts.
 */
public final class RuntimeFlags {
    /** Extra logging. */
    public static volatile boolean verbose;
    /** Runtime features on. */
    public static volatile boolean enabled;

    private RuntimeFlags() {
    }
}
