/*
 * Sync entity for a LordeRen record: a title, a description, a share image link, a type and value
 * pair, habit ids, a completion rate goal and a ritual type, plus a deleted flag and timestamps.
 * It reports no downloadable assets, so sync has nothing to fetch for it. RemoteSkill holds one of
 * these as its nested goal.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class RemoteLordeRen implements SyncEntity {

    private String objectId;

    private String title;

    private String description;

    private String shareImageUrl;

    private String type;
    /**
     * Boxed, like completionRateGoal, so both stay null when no value was set.
     */
    private Integer value;

    /**
     * getHabitIds and setHabitIds hand over this array by reference, so a change made through one
     * is seen by whoever holds the other.
     */
    private String[] habitIds;
    private Integer completionRateGoal;
    private String ritualType;
    /**
     * This class has no setter for this flag. It is read through shouldRemovePreviousGoalHabits
     * and stays false unless assigned.
     */
    private boolean removePreviousGoalHabits;

    private boolean deleted;
    private long createdAt;
    private long updatedAt;

    @Override
    public List<RemoteFile> getAssetList() {
        return Collections.emptyList();
    }

    public Integer getCompletionRateGoal() {
        return completionRateGoal;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public String[] getHabitIds() {
        return habitIds;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    public String getRitualType() {
        return ritualType;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setCompletionRateGoal(Integer completionRateGoal) {
        this.completionRateGoal = completionRateGoal;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHabitIds(String[] habitIds) {
        this.habitIds = habitIds;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRitualType(String ritualType) {
        this.ritualType = ritualType;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public boolean shouldRemovePreviousGoalHabits() {
        return removePreviousGoalHabits;
    }
}
