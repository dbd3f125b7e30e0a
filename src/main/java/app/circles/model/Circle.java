package app.circles.model;

import java.util.Optional;

import org.joda.time.DateTime;

/**
 * A circle the user has joined, as kept by the joined circles storage. Values only; build one with
 * {@link #builder()} or change a copy with {@link #toBuilder()}.
 */
public abstract class Circle {

    public abstract String getId();

    /**
     * When the user joined; null when unknown.
     */
    public abstract DateTime getJoinedAt();

    public abstract boolean isNotificationsEnabled();

    public abstract boolean isEnrolledOnBackend();

    /**
     * The FCM topic the circle's posts are sent to, when it has one.
     */
    public abstract Optional<String> getFcmTopicName();

    public abstract CircleOrigin getOrigin();

    public abstract boolean isJoined();

    public abstract CircleModel.Builder toBuilder();

    /**
     * A builder with no topic, no description, notifications off and an UNKNOWN origin; only the
     * id must be set before build().
     */
    public static CircleModel.Builder builder() {
        return new CircleModel.Builder()
                .setFcmTopicName(Optional.empty())
                .setDescription(Optional.empty())
                .setNotificationsEnabled(false)
                .setEnrolledOnBackend(false)
                .setNotificationsByDefault(false)
                .setJoined(false)
                .setOrigin(CircleOrigin.UNKNOWN);
    }
}
