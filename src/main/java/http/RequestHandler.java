package http;

/**
 * Handling of the app's HTTP requests.
 */
public interface RequestHandler {

    /** Receives the log lines written while a request is handled. */
    interface Listener {
        void logMessage(String message);
    }
}
