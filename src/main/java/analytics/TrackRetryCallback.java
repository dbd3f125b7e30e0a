/*
 * Stores the arguments of one track call and replays them through Analytics.trackInternal when
 * accept is invoked. The object passed to accept is ignored, so the event is sent again with its
 * original timestamp whatever the error.
 */
package analytics;

import callbacks.Consumer2;

public final class TrackRetryCallback implements Consumer2 {
    public final String eventName;
    public final String forcedUser;
    public final UserTraitsBuilder.PropertyCollector forcedUserProps;
    public final boolean isInternal;
    public final Analytics.EventProperties props;
    public final long timestamp;

    /**
     * The parameter order differs from the field order, with the timestamp first and the user id
     * fifth, so callers must follow this order.
     */
    public TrackRetryCallback(long trackTs, Analytics.EventProperties eventProperties, UserTraitsBuilder.PropertyCollector collector, String eventName, String userId, boolean isInternalEvent) {
        this.eventName = eventName;
        this.props = eventProperties;
        this.forcedUser = userId;
        this.forcedUserProps = collector;
        this.isInternal = isInternalEvent;
        this.timestamp = trackTs;
    }

    @Override
    public final void accept(Object error) {
        Analytics.trackInternal(this.timestamp, this.props, this.forcedUserProps, this.eventName, this.forcedUser, this.isInternal);
    }
}
