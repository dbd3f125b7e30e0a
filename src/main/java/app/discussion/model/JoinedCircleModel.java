/*
 * Immutable record that maps circleId to getId, fcmTopic to getName and the joined time to
 * getCreatedAt, so it can stand wherever a TimedItemModel is expected.
 */
package app.discussion.model;

import org.joda.time.DateTime;

public final class JoinedCircleModel extends TimedItemModel {
    public final String circleId;
    public final String fcmTopic;
    public final DateTime joined;

    /**
     * circleId and fcmTopic must be non-null and throw NullPointerException naming the field;
     * joined may be null.
     */
    public JoinedCircleModel(String circleId, String fcmTopic, DateTime joined) {
        if (circleId == null) {
            throw new NullPointerException("Null circleId");
        }
        this.circleId = circleId;
        if (fcmTopic == null) {
            throw new NullPointerException("Null fcmTopic");
        }
        this.fcmTopic = fcmTopic;
        this.joined = joined;
    }

    @Override
    public final String getId() {
        return circleId;
    }

    @Override
    public final String getName() {
        return fcmTopic;
    }

    @Override
    public final DateTime getCreatedAt() {
        return joined;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any TimedItemModel with the same id, name and created-at time, where a null
        // time matches only a null time.
        if (o instanceof TimedItemModel) {
            TimedItemModel that = (TimedItemModel) o;
            return circleId.equals(that.getId())
                    && fcmTopic.equals(that.getName())
                    && (joined == null ? that.getCreatedAt() == null : joined.equals(that.getCreatedAt()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = ((circleId.hashCode() ^ 1000003) * 1000003 ^ fcmTopic.hashCode()) * 1000003;
        // A null joined time contributes 0 to the hash.
        return h ^ (joined == null ? 0 : joined.hashCode());
    }

    @Override
    public final String toString() {
        return "JoinedCircleModel{circleId=" + circleId + ", fcmTopic=" + fcmTopic + ", joined=" + joined + "}";
    }
}
