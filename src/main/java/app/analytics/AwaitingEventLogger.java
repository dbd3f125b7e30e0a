package app.analytics;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;

/**
 * A callback which can wait for a event to be reported via a specified analytics logging proxy.
 */
public final class AwaitingEventLogger implements EventListener, EventAwaiter {

    public final TimeUnit timeout;

    public final CrashlyticsOriginAnalyticsEventLogger delegate;

    /**
     * Holding this lock in awaitEvent lets only one caller wait at a time, so at most one latch is
     * live.
     */
    public final Object lock = new Object();
    /**
     * Non-null only while awaitEvent is waiting; between calls, onEvent ignores every event.
     */
    public CountDownLatch latch;


    /**
     * @param delegate The proxy through which to publish analytics events.
     * @param timeout  The unit with which to measure the duration.
     */
    public AwaitingEventLogger(CrashlyticsOriginAnalyticsEventLogger delegate,
                               TimeUnit timeout) {
        this.delegate = delegate;
        this.timeout = timeout;
    }

    /**
     * Event listener so that we can know, when an event is tracked.
     */
    @Override
    public void onEvent(Bundle bundle, String eventName) {
        // Read the field once so a concurrent reset to null between the check and countDown cannot
        // fail.
        CountDownLatch latch = this.latch;
        if (null == latch) {
            return;
        }

        // Only events named "_ae" release the waiting caller; any other name is ignored.
        if ("_ae".equals(eventName)) {
            latch.countDown();
        }
    }

    /**
     * Publishes the supplied event and blocks the calling thread until an "Awaiting Event" is
     * heard or 500 units of the configured time unit elapse.
     *
     * @param bundle The event bundle to be tracked.
     */
    @Override
    public void awaitEvent(Bundle bundle) {
        synchronized (lock) {
            Objects.toString(bundle);

            // The latch is created before publishing so an event reported during delegate.e still
            // counts.
            latch = new CountDownLatch(1);

            delegate.logEvent("_ae", bundle);
            try {
                // Ends after 500 units of timeout even if no event arrives, e.g. 500 ms for
                // MILLISECONDS; an interrupt also ends it.
                latch.await(500L, timeout);
            } catch (InterruptedException exc) {
                Thread.currentThread().interrupt();
            }
            // Cleared so that events arriving after this call returns no longer count anything
            // down.
            latch = null;
        }
    }
}
