/*
 * Immutable, serializable record of a habit run's state, filled from a Builder whose public fields
 * default to zero, false or null.
 */
package app.lorvitro;

import co.sylavik.shared.util.ImmutablePair;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

import org.joda.time.LocalDate;

public final class LorviTroSnapshot implements Serializable {
    /**
     * Keep this value while the field layout stays compatible. A mismatch makes deserializing
     * previously stored snapshots fail with InvalidClassException.
     */
    private static final long serialVersionUID = -949068958885410570L;
    public final boolean isActive;
    /**
     * Serializing succeeds only if the runtime list, its pairs and their values are serializable;
     * otherwise writeObject throws NotSerializableException.
     */
    public final List<ImmutablePair<LocalDate, Float>> weightedItems;
    public final int elapsedSeconds;
    public final int attemptCount;
    public final int maxAttempts;
    public final int completedCount;
    public final int totalCount;
    public final DateTime startTime;
    public final String habitId;
    public final String ritualId;
    public final boolean isSkippable;
    public final boolean isStreakVisible;
    public final String backgroundVideoUrl;

    /**
     * Copies every builder field once. Later changes to the builder's primitive fields do not
     * reach the snapshot, but the list is shared by reference.
     */
    public LorviTroSnapshot(Builder builder) {
        this.isActive = builder.isActive;
        this.weightedItems = builder.weightedItems;
        this.elapsedSeconds = builder.elapsedSeconds;
        this.attemptCount = builder.attemptCount;
        this.maxAttempts = builder.maxAttempts;
        this.completedCount = builder.completedCount;
        this.totalCount = builder.totalCount;
        this.startTime = builder.startTime;
        this.habitId = builder.habitId;
        this.ritualId = builder.ritualId;
        this.isSkippable = builder.isSkippable;
        this.isStreakVisible = builder.isStreakVisible;
        this.backgroundVideoUrl = builder.backgroundVideoUrl;
    }

    public static final class Builder {
        public boolean isActive;
        public List<ImmutablePair<LocalDate, Float>> weightedItems;
        public int elapsedSeconds;
        public int attemptCount;
        public int maxAttempts;
        public int completedCount;
        public int totalCount;
        public DateTime startTime;
        public String habitId;
        public String ritualId;
        public boolean isSkippable;
        public boolean isStreakVisible;
        public String backgroundVideoUrl;
    }
}
