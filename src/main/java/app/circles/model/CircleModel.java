/*
 * Holds a joined circle's values in final fields filled from a Builder. `toBuilder` copies all ten
 * fields into a new Builder to make an edited copy. The Builder's setters reject null for the id,
 * topic, description and origin. `build()` rejects a builder whose id was never set, while
 * `joinedAt` and `ownerId` may stay null. `equals`, `hashCode` and `toString` each cover all ten
 * fields.
 */
package app.circles.model;

import java.util.Objects;
import java.util.Optional;

import org.joda.time.DateTime;

/**
 * The one implementation of {@link Circle}. Equal when every value is equal.
 */
public final class CircleModel extends Circle {
    public final String id;
    public final DateTime joinedAt;
    public final boolean notificationsEnabled;
    public final boolean enrolledOnBackend;
    public final Optional<String> fcmTopicName;
    public final CircleOrigin origin;
    /**
     * `Circle` has no getter for `description`, `notificationsByDefault` or `ownerId`, but all
     * three are still carried by `toBuilder` and compared by `equals`.
     */
    public final Optional<String> description;
    public final boolean joined;
    public final boolean notificationsByDefault;
    public final String ownerId;

    /**
     * Copies the builder's fields as they stand; the required-id check lives in `build()`, not
     * here.
     */
    public CircleModel(Builder builder) {
        this.id = builder.id;
        this.joinedAt = builder.joinedAt;
        this.notificationsEnabled = builder.notificationsEnabled;
        this.enrolledOnBackend = builder.enrolledOnBackend;
        this.fcmTopicName = builder.fcmTopicName;
        this.origin = builder.origin;
        this.description = builder.description;
        this.joined = builder.joined;
        this.notificationsByDefault = builder.notificationsByDefault;
        this.ownerId = builder.ownerId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public DateTime getJoinedAt() {
        return joinedAt;
    }

    @Override
    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    @Override
    public boolean isEnrolledOnBackend() {
        return enrolledOnBackend;
    }

    @Override
    public Optional<String> getFcmTopicName() {
        return fcmTopicName;
    }

    @Override
    public CircleOrigin getOrigin() {
        return origin;
    }

    @Override
    public boolean isJoined() {
        return joined;
    }

    @Override
    public Builder toBuilder() {
        // Goes back through the setters, so their null checks run again; a null `joinedAt` or
        // `ownerId` passes because those setters accept null.
        return new Builder()
                .setId(id)
                .setJoinedAt(joinedAt)
                .setNotificationsEnabled(notificationsEnabled)
                .setEnrolledOnBackend(enrolledOnBackend)
                .setFcmTopicName(fcmTopicName)
                .setOrigin(origin)
                .setDescription(description)
                .setJoined(joined)
                .setNotificationsByDefault(notificationsByDefault)
                .setOwnerId(ownerId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // `instanceof` is false for null and for any other `Circle` subclass, so only
        // `CircleModel` instances can be equal.
        if (!(o instanceof CircleModel)) {
            return false;
        }
        CircleModel that = (CircleModel) o;
        // `joinedAt` and `ownerId`, which may be null, go through `Objects.equals`; booleans and
        // the origin enum compare with `==`.
        return id.equals(that.id)
                && Objects.equals(joinedAt, that.joinedAt)
                && notificationsEnabled == that.notificationsEnabled
                && enrolledOnBackend == that.enrolledOnBackend
                && fcmTopicName.equals(that.fcmTopicName)
                && origin == that.origin
                && description.equals(that.description)
                && joined == that.joined
                && notificationsByDefault == that.notificationsByDefault
                && Objects.equals(ownerId, that.ownerId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that `equals` compares, so equal circles hash alike;
        // `Objects.hash` accepts a null `joinedAt` or `ownerId`.
        return Objects.hash(id, joinedAt, notificationsEnabled, enrolledOnBackend, fcmTopicName,
                origin, description, joined, notificationsByDefault, ownerId);
    }

    @Override
    public String toString() {
        // Optionals print in their own form, for example `fcmTopicName=Optional[news]` or
        // `description=Optional.empty`.
        return "Circle{id=" + id + ", joinedAt=" + joinedAt + ", notificationsEnabled=" + notificationsEnabled
                + ", enrolledOnBackend=" + enrolledOnBackend + ", fcmTopicName=" + fcmTopicName
                + ", origin=" + origin + ", description=" + description + ", joined=" + joined
                + ", notificationsByDefault=" + notificationsByDefault + ", ownerId=" + ownerId + "}";
    }

    /**
     * Fields start at Java defaults (null references, false booleans) until set; each setter
     * returns the builder for chaining.
     */
    public static final class Builder {
        public String id;
        public DateTime joinedAt;
        public boolean notificationsEnabled;
        public boolean enrolledOnBackend;
        public Optional<String> fcmTopicName;
        public CircleOrigin origin;
        public Optional<String> description;
        public boolean joined;
        public boolean notificationsByDefault;
        public String ownerId;

        public Builder setId(String id) {
            // Null throws NullPointerException here, while `build()` throws IllegalStateException
            // when `setId` was never called.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        /**
         * No null check, since `joinedAt` is null when the join time is unknown.
         */
        public Builder setJoinedAt(DateTime joinedAt) {
            this.joinedAt = joinedAt;
            return this;
        }

        public Builder setNotificationsEnabled(boolean notificationsEnabled) {
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }

        public Builder setEnrolledOnBackend(boolean enrolledOnBackend) {
            this.enrolledOnBackend = enrolledOnBackend;
            return this;
        }

        /**
         * An absent topic is `Optional.empty()`; null throws at once.
         */
        public Builder setFcmTopicName(Optional<String> fcmTopicName) {
            if (fcmTopicName == null) {
                throw new NullPointerException("Null fcmTopicName");
            }
            this.fcmTopicName = fcmTopicName;
            return this;
        }

        public Builder setOrigin(CircleOrigin origin) {
            if (origin == null) {
                throw new NullPointerException("Null origin");
            }
            this.origin = origin;
            return this;
        }

        public Builder setDescription(Optional<String> description) {
            if (description == null) {
                throw new NullPointerException("Null description");
            }
            this.description = description;
            return this;
        }

        public Builder setJoined(boolean joined) {
            this.joined = joined;
            return this;
        }

        public Builder setNotificationsByDefault(boolean notificationsByDefault) {
            this.notificationsByDefault = notificationsByDefault;
            return this;
        }

        /**
         * `Circle.builder()` gives `ownerId` no default, so it stays null unless set.
         */
        public Builder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        /**
         * Throws IllegalStateException when the id was never set.
         */
        public CircleModel build() {
            // Only the id is checked here; `Circle.builder()` is what pre-sets the topic,
            // description, origin and flags.
            if (id == null) {
                throw new IllegalStateException("Missing required properties: id");
            }
            return new CircleModel(this);
        }
    }
}
