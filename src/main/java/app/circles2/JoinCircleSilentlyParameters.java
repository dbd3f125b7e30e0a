/*
 * Holds an immutable circle ID and notification choice for a silent join, with value-based equals,
 * hashCode and toString.
 */
package app.circles2;

import java.util.Optional;

/**
 * An empty notificationEnabled keeps the circle's default notification setting.
 */
public final class JoinCircleSilentlyParameters extends JoinCircleParameters {

    public final String               circleId;
    public final Optional<Boolean> notificationEnabled;

    public JoinCircleSilentlyParameters(String circleId, Optional<Boolean> notificationEnabled) {
        // Nulls are rejected here so equals and hashCode can dereference both fields without
        // checks.
        if (circleId == null) {
            throw new NullPointerException("Null circleId");
        }
        this.circleId = circleId;
        if (notificationEnabled == null) {
            throw new NullPointerException("Null notificationEnabled");
        }
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public final String getCircleId() {
        return circleId;
    }

    @Override
    public final Optional<Boolean> getNotificationEnabled() {
        return notificationEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's getters, so any JoinCircleParameters with the same
        // ID and notification choice is equal, not only instances of this class.
        if (o instanceof JoinCircleParameters) {
            JoinCircleParameters that = (JoinCircleParameters) o;
            return this.circleId.equals(that.getCircleId())
                    && this.notificationEnabled.equals(that.getNotificationEnabled());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 1000003 and then XORs in the
        // field's hash. Int overflow simply wraps, and equal field values always give equal
        // hashes.
        int h = 1;
        h *= 1000003;
        h ^= circleId.hashCode();
        h *= 1000003;
        h ^= notificationEnabled.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "JoinCircleSilentlyParameters{" +
                "circleId=" + circleId + ", " +
                "notificationEnabled=" + notificationEnabled +
                "}";
    }
}
