package config;

/**
 * Whether failed precondition checks are also written to the log before they throw; off by
 * default.
 */
public final class PreconditionsConfig {

    public static volatile boolean loggingEnabled;

    private PreconditionsConfig() {
    }

    /** Nothing to load: the flag is ready once the class is loaded. */
    public static void ensureInitialized() {
    }
}
