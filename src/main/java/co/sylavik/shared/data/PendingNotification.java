/*
 * Holds one scheduled notification in final fields: its id, an optional exclusion condition, its
 * due timestamp and its channel. Equality and hashing use all four fields, so records with equal
 * values count as the same in sets and maps.
 */
package co.sylavik.shared.data;

import co.sylavik.shared.data.enums.NotificationChannel;

import java.util.Objects;
import java.util.Optional;

/**
 * A scheduled notification as the notification records keep it: its id, the condition that
 * excludes it, when it is due and its channel.
 */
public final class PendingNotification {

    public final String notificationId;
    public final Optional<String> exclusionCondition;
    public final long timestamp;
    public final NotificationChannel channel;

    public PendingNotification(String notificationId, String exclusionCondition, long timestamp, NotificationChannel channel) {
        this.notificationId = notificationId;
        // A null condition becomes Optional.empty(), so exclusionCondition itself is never null.
        this.exclusionCondition = Optional.ofNullable(exclusionCondition);
        this.timestamp = timestamp;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PendingNotification)) return false;
        PendingNotification that = (PendingNotification) o;
        // exclusionCondition is compared with a direct equals call because the constructor never
        // leaves it null; notificationId may be null, so it goes through Objects.equals.
        return timestamp == that.timestamp && Objects.equals(notificationId, that.notificationId)
                && exclusionCondition.equals(that.exclusionCondition) && channel == that.channel;
    }

    @Override
    public int hashCode() {
        return Objects.hash(notificationId, exclusionCondition, timestamp, channel);
    }

    @Override
    public String toString() {
        return "PendingNotification{notificationId=" + notificationId + ", exclusionCondition=" + exclusionCondition
                + ", timestamp=" + timestamp + ", channel=" + channel + "}";
    }
}
