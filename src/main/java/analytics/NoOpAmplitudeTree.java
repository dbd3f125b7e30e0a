/*
 * A listener that accepts every call and does nothing, reports itself as asynchronous and declines
 * developer events, so registering it changes no tracked data.
 */
package analytics;

public final class NoOpAmplitudeTree implements Analytics.AnalyticsListener {
    @Override
    public final boolean canHandleDevEvents() {
        return false;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void identify() {
    }

    @Override
    public final boolean isSynchronous() {
        return false;
    }

    @Override
    public final void track(String name, Analytics.EventProperties eventProperties, String forcedUser, UserTraitsBuilder.PropertyCollector collector, long timestamp) {
    }
}
