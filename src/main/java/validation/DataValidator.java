package validation;

import co.sylavik.shared.Ln;

/**
 * Checks on data read from the backend. A failed check is only reported; the caller decides
 * what to skip.
 */
public final class DataValidator {
    private static final String TAG = "DataValidator";

    private DataValidator() {
    }

    /** Reports message when condition does not hold. */
    public static void expect(String message, boolean condition) {
        if (!condition) {
            Ln.e(TAG, message);
        }
    }
}
