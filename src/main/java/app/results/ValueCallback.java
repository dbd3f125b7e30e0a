package app.results;

/**
 * Receives one result value, as camera.TaskDispatcher's onResult does.
 */
public interface ValueCallback {
    void onResult(Object result);
}
