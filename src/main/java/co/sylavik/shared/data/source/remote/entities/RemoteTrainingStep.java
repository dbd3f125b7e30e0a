/*
 * Holds one training step as received and only hands its values out; the overridden members feed
 * the generic sync code through SyncEntity, and getAssetList names the two files the step may
 * need.
 */
package co.sylavik.shared.data.source.remote.entities;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;

/**
 * One step of a training as the content backend sends it; TrainingStepRemoteSource copies it into
 * a local TrainingStep.
 */
public class RemoteTrainingStep implements SyncEntity {
    private String objectId;
    private long createdAt;
    private long updatedAt;
    private boolean deleted;
    private String trainingId;
    /**
     * Boxed, so a missing position stays null rather than 0; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer position;
    private String text;
    private String longDescription;
    /**
     * In seconds.
     */
    private long duration;
    private boolean isStep;
    private boolean isFullScreen;
    private boolean isTextWhite;
    private String tts;
    private RemoteFile imageUrl;
    private RemoteFile soundUrl;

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

    public String getTrainingId() {
        return trainingId;
    }

    public Integer getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public String getLongDescription() {
        return longDescription;
    }

    /**
     * In seconds, and 0 if never set; a value of 90 is a minute and a half, so multiply by 1000
     * before using it as milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public boolean isStep() {
        return isStep;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isTextWhite() {
        return isTextWhite;
    }

    public String getTts() {
        return tts;
    }

    public RemoteFile getImageFile() {
        return imageUrl;
    }

    public RemoteFile getSoundFile() {
        return soundUrl;
    }

    /**
     * The image, then the sound; missing ones stay as nulls.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        // Arrays.asList returns a fixed-size list: callers can't add or remove entries and must
        // skip the nulls.
        return Arrays.asList(getImageFile(), getSoundFile());
    }
}
