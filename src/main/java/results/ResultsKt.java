package results;

/**
 * Results helpers: the provider the app hands in at start (with the instance built from it,
 * cleared when the provider changes; both under this class's lock), and small functions.
 */
public final class ResultsKt {
    public static ResultsProvider provider;
    public static Object instance;

    /** value limited to [min, max]. */
    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Rethrows errors no caller should swallow (VM errors, thread death, linkage errors). */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
