package app.transport;

import app.mvp.View2;

/**
 * Callbacks for prefetch start and failure; a failure carries only a message string.
 */
public interface TransportView extends View2 {

    void onPrefetchStarted();

    void onPrefetchFailed(String message);
}
