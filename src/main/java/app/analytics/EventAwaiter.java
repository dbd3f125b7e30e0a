package app.analytics;

import android.os.Bundle;

/**
 * Implementations block the caller, so call off any thread that must stay responsive.
 */
public interface EventAwaiter {

    /**
     * Publishes the supplied event and blocks until an "Awaiting Event" is heard.
     *
     * @param bundle Event bundle to be published.
     */
    void awaitEvent(Bundle bundle);

}
