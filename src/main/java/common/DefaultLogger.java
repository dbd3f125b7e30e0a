package common;

import co.sylavik.shared.Ln;

/**
 * The error reporting setup's logger: writes through the app's log.
 */
public final class DefaultLogger {
    private static final String TAG = "ErrorReporter";

    public void d(String message, Throwable error) {
        Ln.d(TAG, error, message);
    }
}
