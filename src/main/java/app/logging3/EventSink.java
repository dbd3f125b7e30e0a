/*
 * Logging target that takes tagged info, warning and key-value event entries.
 */
package app.logging3;

public interface EventSink {

    void logInfo(String tag);

    void logEvent(String tag, String key, String value);

    void logWarning(String tag);
}
