/*
 * Logging interface with error, warning, debug, info and exception calls, plus init.
 */
package app.logging2;

public interface Logger {
    void logError(String message, Throwable throwable);

    void logWarning(String message);

    void logDebug(String text);

    void logException(String message, Exception exception);

    void logInfo(String info);

    void init();
}
