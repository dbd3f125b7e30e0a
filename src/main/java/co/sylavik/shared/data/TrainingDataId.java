package co.sylavik.shared.data;

import java.util.Objects;

/** Names a selectable item: a coaching series or a training, by its uid. */
public final class TrainingDataId {

    /** Callers dispatch on the position: a coaching series first, then a training. */
    public enum Kind {
        COACHING_SERIES,
        TRAINING
    }

    public final String id;
    public final Kind contentType;

    public TrainingDataId(String id, Kind contentType) {
        this.id = id;
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrainingDataId)) {
            return false;
        }
        TrainingDataId that = (TrainingDataId) o;
        return Objects.equals(id, that.id) && contentType == that.contentType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, contentType);
    }

    @Override
    public String toString() {
        return "TrainingDataId{id=" + id + ", contentType=" + contentType + "}";
    }
}
