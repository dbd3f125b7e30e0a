package rx.functions;

/**
 * A Runnable action which can be called and may throw an exception.
 */
public interface ThrowingRunnable {

    /**
     * Runs the action; any checked exception goes to the caller.
     */
    void run() throws Exception;
}
