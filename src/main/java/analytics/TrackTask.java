/*
 * Captures one track call so that it can run later as a Callable. call hands every captured value,
 * including the queued collection and the original timestamp, to Analytics.trackPending and
 * returns null.
 */
package analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

public final class TrackTask implements Callable {
    public final String eventName;
    public final String forcedUser;
    public final UserTraitsBuilder.PropertyCollector forcedUserProps;
    public final Analytics.EventProperties props;
    /**
     * Held by reference: the list passed to the constructor is the one trackPending receives, so
     * changes made to it before the task runs are seen.
     */
    public final Collection queued;
    public final long timestamp;

    public TrackTask(String eventName, Analytics.EventProperties eventProperties, String user, UserTraitsBuilder.PropertyCollector userProperties, ArrayList queued, long timestamp) {
        this.eventName = eventName;
        this.props = eventProperties;
        this.forcedUser = user;
        this.forcedUserProps = userProperties;
        this.queued = queued;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        Analytics.trackPending(this.eventName, this.props, this.forcedUser, this.forcedUserProps, this.queued, this.timestamp);
        return null;
    }
}
