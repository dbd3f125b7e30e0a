package co.sylavik.shared.util;

import co.sylavik.shared.Ln;
import reflect.FeatureFlags;

/**
 * Assertions that throw in debug builds and only log an error in release builds.
 */
public class RuntimeAssert {
    private static final String TAG = "RuntimeAssert";
    private static volatile CrashInDebugHandler crashInDebugHandler;

    /**
     * Placeholder that throws until configure() replaces it, so thread assertions called before
     * setup fail loudly instead of passing silently.
     */
    private static CurrentThread currentThread = new CurrentThread() {
        @Override
        public boolean isOnUi() {
            throw new IllegalStateException("RuntimeAssert not initialized.");
        }

        @Override
        public boolean isInBackground() {
            throw new IllegalStateException("RuntimeAssert not initialized.");
        }
    };

    /**
     * Starts false, so before configure() runs every assertion only logs.
     */
    private static boolean isDebugBuild;

    private RuntimeAssert() {

    }

    /**
     * Extends Error rather than Exception, so catch (Exception) blocks do not swallow a debug
     * crash.
     */
    public static class DebugError extends Error {
        public DebugError(String detailMessage) {
            super(detailMessage);
        }

        public DebugError(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    public static void assertFalse(boolean assertion, String message) {
        if (assertion) {
            throwAssertionErrorInDebug(message);
        }
    }

    /**
     * The message supplier is only invoked when the assertion fails, so building the string costs
     * nothing on the passing path.
     */
    public static void assertFalse(boolean assertion, Lazy<String> lazyMessage) {
        if (assertion) {
            throwAssertionErrorInDebug(lazyMessage.get());
        }
    }

    public static void assertInBackground() {
        assertInBackground("This should be performed in Background Thread.");
    }

    public static void assertInBackground(String message) {
        assertTrue(currentThread.isInBackground(), message);
    }

    public static void assertInBackground(Lazy<String> lazyMessage) {
        assertTrue(currentThread.isInBackground(), lazyMessage);
    }

    public static void assertNonNull(Object assertion, String message) {
        if (assertion == null) {
            throwAssertionErrorInDebug(message);
        }
    }

    public static void assertNonNull(Object assertion, Lazy<String> lazyMessage) {
        if (assertion == null) {
            throwAssertionErrorInDebug(lazyMessage.get());
        }
    }

    public static void assertNull(Object assertion, String message) {
        if (assertion != null) {
            throwAssertionErrorInDebug(message);
        }
    }

    public static void assertNull(Object assertion, Lazy<String> lazyMessage) {
        if (assertion != null) {
            throwAssertionErrorInDebug(lazyMessage.get());
        }
    }

    public static void assertNullAndLogWtf(Object assertion, String message) {
        if (assertion != null) {
            throwAssertionErrorInDebugAndLogWtf(message);
        }
    }

    public static void assertNullAndLogWtf(Object assertion, Lazy<String> lazyMessage) {
        if (assertion != null) {
            throwAssertionErrorInDebugAndLogWtf(lazyMessage.get());
        }
    }

    /**
     * Checked only in debug builds, and only by substring match on the thread name. A pool whose
     * threads lack "NETWORK_EXECUTOR" in their name fails this.
     */
    public static void assertOnNetworkExecutor() {
        if (!isDebugBuild) return;
        final String threadName = Thread.currentThread().getName();
        assertTrue(threadName.contains("NETWORK_EXECUTOR"), "Expected network executor, got: " + threadName);
    }

    public static void assertOnSyncExecutor() {
        if (!isDebugBuild) return;
        final String threadName = Thread.currentThread().getName();
        assertTrue(threadName.contains("SYNC_EXECUTOR"), "Expected sync executor, got: " + threadName);
    }

    public static void assertOnUiThread() {
        assertOnUiThread("This should be performed on UI Thread.");
    }

    public static void assertOnUiThread(String message) {
        assertTrue(currentThread.isOnUi(), message);
    }

    public static void assertOnUiThread(Lazy<String> lazyMessage) {
        assertTrue(currentThread.isOnUi(), lazyMessage);
    }

    public static void assertTrue(boolean assertion, String message) {
        if (!assertion) {
            throwAssertionErrorInDebug(message);
        }
    }

    public static void assertTrue(boolean assertion, Lazy<String> lazyMessage) {
        if (!assertion) {
            throwAssertionErrorInDebug(lazyMessage.get());
        }
    }

    /**
     * Configure the helper.
     */
    public static void configure(boolean isDebug, CurrentThread currentThread) {
        // Replaces both the build mode and the throwing default thread checker. The fields are
        // plain statics, so run this at startup before other threads assert.
        RuntimeAssert.isDebugBuild = isDebug;
        RuntimeAssert.currentThread = currentThread;
    }

    /**
     * message is a String.format pattern even when args is empty, so a literal percent sign must
     * be written as %%.
     */
    private static void crash(String message, Object... args) {
        String formatted = String.format(message, args);
        // Reporting happens before the throw, because the DebugError unwinds past any later code.
        logExceptionAndCrashForIos(formatted);
        throw new DebugError(formatted);
    }

    private static void crash(Throwable throwable, String message, Object... args) {
        String formatted = String.format(message, args);
        logExceptionAndCrashForIos(formatted);
        throw new DebugError(formatted, throwable);
    }

    /**
     * It never returns in debug mode, where it throws a DebugError.
     * It logs an error in release mode.
     */
    public static void crashInDebug(String message, Object... args) {
        if (isDebugBuild) {
            crash(message, args);
        } else {
            // In release builds the raw pattern and args go to Ln unformatted.
            Ln.e(TAG, message, args);
        }
    }

    /**
     * It never returns in debug mode, where it throws a DebugError.
     * It logs an error in release mode.
     */
    public static void crashInDebug(Throwable throwable, String message, Object... args) {
        if (isDebugBuild) {
            crash(throwable, message, args);
        } else {
            Ln.e(TAG, throwable, message, args);
        }
    }

    /**
     * It never returns in debug mode, where it throws a DebugError.
     * It logs a WTF in release mode.
     */
    public static void crashInDebugAndLogWtf(String message, Object... args) {
        if (isDebugBuild) {
            crash(message, args);
        } else {
            Ln.wtf(TAG, message, args);
        }
    }

    /**
     * It never returns in debug mode, where it throws a DebugError.
     * It logs a WTF in release mode.
     */
    public static void crashInDebugAndLogWtf(Throwable throwable, String message, Object... args) {
        if (isDebugBuild) {
            crash(throwable, message, args);
        } else {
            Ln.wtf(TAG, throwable, message, args);
        }
    }

    public static CurrentThread getCurrentThread() {
        return currentThread;
    }

    public static boolean isDebugBuild() {
        return isDebugBuild;
    }

    private static void logExceptionForIos(String message) {
        FeatureFlags.ensureLoaded();
        if (FeatureFlags.iosLoggingEnabled) {
            Ln.e(TAG, message);
        }
    }

    /**
     * crashInDebugHandler is dereferenced without a null check. Whenever iosLoggingEnabled is
     * true, setCrashInDebugHandler must have been called first.
     */
    private static void logExceptionAndCrashForIos(String message) {
        logExceptionForIos(message);

        FeatureFlags.ensureLoaded();
        if (FeatureFlags.iosLoggingEnabled) {
            crashInDebugHandler.crashInDebug(message);
        }
    }

    public static void setCrashInDebugHandler(CrashInDebugHandler crashInDebugHandler) {
        RuntimeAssert.crashInDebugHandler = crashInDebugHandler;
    }

    private static void throwAssertionError(String formattedMessage, Object... args) {
        String formatted = String.format(formattedMessage, args);

        logExceptionForIos(formatted);

        throw new AssertionError(formatted);
    }

    /**
     * The assert* methods pass their message here with no args, so in debug it is still run
     * through String.format.
     */
    private static void throwAssertionErrorInDebug(String formattedMessage, Object... args) {
        if (isDebugBuild) {
            throwAssertionError(formattedMessage, args);
        } else {
            Ln.e(TAG, formattedMessage, args);
        }
    }

    private static void throwAssertionErrorInDebugAndLogWtf(String formattedMessage, Object... args) {
        if (isDebugBuild) {
            throwAssertionError(formattedMessage, args);
        } else {
            Ln.wtf(TAG, formattedMessage, args);
        }
    }

    public interface CurrentThread {
        boolean isOnUi();

        boolean isInBackground();
    }

    public interface CrashInDebugHandler {
        void crashInDebug(String message);
    }
}
