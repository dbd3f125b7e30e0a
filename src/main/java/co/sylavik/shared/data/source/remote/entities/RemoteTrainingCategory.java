/*
 * Carries one synced training category record. It holds the id, timestamps and deleted flag that
 * the SyncEntity contract reads, along with display fields, arrays of training and habit ids, and
 * two image files. Every setter is a plain assignment with no checks. The two image files are
 * reported to the sync layer as the asset list, and that same list is also reported as the assets
 * to download on sync.
 */
package co.sylavik.shared.data.source.remote.entities;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;

public class RemoteTrainingCategory implements SyncEntity {
    private String objectId;
    private long createdAt;
    private long updatedAt;
    private boolean deleted;
    private String name;
    /**
     * A boxed Integer, so it stays null when never set, unlike the primitive timestamps, which
     * default to 0.
     */
    private Integer position;
    private String color;
    private String[] trainingIds;
    private String[] habitIds;
    private RemoteFile imageUrl;
    private RemoteFile bigImageUrl;
    private String imageCropType;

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

    public Integer getPosition() {
        return position;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * object's state; the same holds for getHabitIds.
     */
    public String[] getTrainingIds() {
        return trainingIds;
    }

    public String[] getHabitIds() {
        return habitIds;
    }

    public String getImageCropType() {
        return imageCropType;
    }

    public RemoteFile getImageFile() {
        return imageUrl;
    }

    public RemoteFile getBigImageFile() {
        return bigImageUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTrainingIds(String[] trainingIds) {
        this.trainingIds = trainingIds;
    }

    public void setHabitIds(String[] habitIds) {
        this.habitIds = habitIds;
    }

    public void setImageFile(RemoteFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBigImageFile(RemoteFile bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setImageCropType(String imageCropType) {
        this.imageCropType = imageCropType;
    }

    @Override
    public List<RemoteFile> getAssetList() {
        // Arrays.asList gives a fixed-size list in the order image file, then big image file. An
        // element is null when that file was never set, and elements cannot be added or removed.
        return Arrays.asList(getImageFile(), getBigImageFile());
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        // Raw List type; it returns exactly the getAssetList result, so every asset of a category
        // counts as download-on-sync.
        return getAssetList();
    }
}
