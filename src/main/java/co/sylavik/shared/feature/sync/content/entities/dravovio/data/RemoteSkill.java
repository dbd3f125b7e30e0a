/*
 * Sync entity for one skill inside a DravoVio, linked to it by dravoVioId and to a goal by goalId
 * and a nested RemoteLordeRen. It carries a list of RemoteSkillLevel children, which
 * getSkillLevels turns into an empty list when unset. The asset list picks the icon for the
 * running platform through FeatureFlags, and the download-on-sync list is that same asset list.
 * The icons, the goal and the skill levels have getters but no setters here.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;
import reflect.FeatureFlags;

public class RemoteSkill implements SyncEntity {

    private String objectId;

    private String color;

    private String goalId;

    private String dravoVioId;

    private String title;

    /**
     * Primitive, so an unset position reads as 0.
     */
    private int position;

    private boolean deleted;

    private long createdAt;
    private long updatedAt;

    private RemoteFile iconUrl;
    private RemoteFile iosIconUrl;
    private RemoteFile imageUrl;
    private RemoteLordeRen goal;
    private List<RemoteSkillLevel> skillLevels;

    /**
     * Calls FeatureFlags.init before reading isIos, and does so on every call. When isIos is true
     * the iOS icon is chosen, otherwise iconUrl, even when the chosen one is null and the other is
     * set.
     */
    private RemoteFile getIconFile() {
        FeatureFlags.init();
        return FeatureFlags.isIos ? iosIconUrl : iconUrl;
    }

    @Override
    public List<RemoteFile> getAssetList() {
        // Two fixed slots: the platform icon first, then the image. Either slot may be null.
        return Arrays.asList(getIconFile(), getImageFile());
    }

    public String getColor() {
        return color;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public RemoteLordeRen getGoal() {
        return goal;
    }

    public String getGoalId() {
        return goalId;
    }

    public RemoteFile getIconUrl() {
        return iconUrl;
    }

    public RemoteFile getImageFile() {
        return imageUrl;
    }

    public RemoteFile getIosIconUrl() {
        return iosIconUrl;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Applies the same null-to-empty rule as RemoteDravoVio.getSkills, but this class has no way
     * to tell a missing list from an empty one.
     */
    public List<RemoteSkillLevel> getSkillLevels() {
        return skillLevels == null ? Collections.emptyList() : skillLevels;
    }

    public String getDravoVioId() {
        return dravoVioId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setImageFile(RemoteFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDravoVioId(String dravoVioId) {
        this.dravoVioId = dravoVioId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "RemoteSkill{" +
                "objectId='" + objectId + '\'' +
                ", color='" + color + '\'' +
                ", goalId='" + goalId + '\'' +
                ", dravoVioId='" + dravoVioId + '\'' +
                ", title='" + title + '\'' +
                ", position=" + position +
                ", deleted=" + deleted +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", iconUrl=" + iconUrl +
                ", iosIconUrl=" + iosIconUrl +
                ", imageUrl=" + imageUrl +
                '}';
    }

}
