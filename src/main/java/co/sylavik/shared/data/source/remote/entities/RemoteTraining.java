/*
 * Holds one training exactly as received and only hands its values out; nothing in the class sets
 * or checks a field. The four overridden members are what generic sync code reads through
 * SyncEntity: the id, the update time, the deletion flag and the files to fetch.
 */
package co.sylavik.shared.data.source.remote.entities;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;

/**
 * A training as the content backend sends it; TrainingRemoteSource copies it into a local Training.
 */
public class RemoteTraining implements SyncEntity {
    private String objectId;
    private long createdAt;
    private long updatedAt;
    private boolean deleted;
    private String name;
    private String subtitle;
    /**
     * Boxed, unlike the flags and counters around it, so a missing value stays null instead of
     * becoming 0; callers must check it before unboxing.
     */
    private Integer position;
    private String color;
    private String placeholderColor;
    private String[] habitIds;
    private boolean isPremium;
    private Integer trainingStepCount;
    private boolean allowSkip;
    private boolean isAvailableOffline;
    private boolean soundTrackLoop;
    /**
     * Bytes of all the training's files together, as the backend counts them.
     */
    private long totalFileSizes;
    private RemoteFile imageUrl;
    private RemoteFile bigImageUrl;
    private RemoteFile soundTrackUrl;

    @Override
    public String getObjectId() {
        return objectId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getPosition() {
        return position;
    }

    public String getColor() {
        return color;
    }

    public String getPlaceholderColor() {
        return placeholderColor;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object; it may
     * be null when no ids were set.
     */
    public String[] getHabitIds() {
        return habitIds;
    }

    public boolean isPremium() {
        return isPremium;
    }

    /**
     * Null when no count was set, so unboxing it straight into an int throws NullPointerException.
     */
    public Integer getTrainingStepCount() {
        return trainingStepCount;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public boolean isAvailableOffline() {
        return isAvailableOffline;
    }

    public boolean isSoundTrackLoop() {
        return soundTrackLoop;
    }

    public long getTotalFileSizes() {
        return totalFileSizes;
    }

    public RemoteFile getImageFile() {
        return imageUrl;
    }

    public RemoteFile getBigImageFile() {
        return bigImageUrl;
    }

    public RemoteFile getSoundTrackFile() {
        return soundTrackUrl;
    }

    /**
     * The image, the big image and the soundtrack, in that order; missing ones stay as nulls.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries and must
        // skip the null ones themselves.
        return Arrays.asList(getImageFile(), getBigImageFile(), getSoundTrackFile());
    }
}
