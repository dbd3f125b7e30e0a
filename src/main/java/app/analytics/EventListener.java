package app.analytics;

import android.os.Bundle;

/**
 * Called once for each tracked event, with that event's parameters and name.
 */
public interface EventListener {

    /**
     * Called when an event is tracked.
     *
     * @param bundle    Analytics event bundle.
     * @param eventName Event name.
     */
    void onEvent(Bundle bundle,
                 String eventName);
}
