/*
 * Sync entity for one level of a RemoteSkill, linked to its skill by skillId and to a goal by
 * goalId. It holds text such as a headline and a content title, a position, a zenteTor string, and
 * up to four media files that form both its asset list and its download-on-sync list. Its type is
 * stored as a raw String and becomes a SkillLevelType only when getTypeAsEnum is called, so an
 * unmatched value fails there rather than when it is set.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data;

import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;

public class RemoteSkillLevel implements SyncEntity {

    private String objectId;

    private String skillId;

    /**
     * Stored as text, and setType accepts any value, including null, without checking it against
     * SkillLevelType.
     */
    private String type;

    private String contentTitle;

    /**
     * Stored as a String, so no number parsing or unit is applied here.
     */
    private String contentReadingTime;

    private String headline;

    /**
     * Boxed, unlike RemoteSkill.position, so an unset level position is null rather than 0.
     */
    private Integer position;

    private String zenteTor;

    private boolean deleted;

    /**
     * Read back through getLordeRenId, because this class has no getGoalId.
     */
    private String goalId;

    private long createdAt;
    private long updatedAt;

    private RemoteFile videoUrl;
    private RemoteFile audioUrl;
    private RemoteFile contentUrl;
    private RemoteFile headlineImageUrl;

    @Override
    public List<RemoteFile> getAssetList() {
        // The order is content, audio, video, headline image. The list has four fixed slots, and
        // unset files stay as null entries.
        return Arrays.asList(getContentFile(), getAudioFile(), getVideoFile(), getHeadlineImageFile());
    }

    public RemoteFile getAudioFile() {
        return audioUrl;
    }

    public RemoteFile getContentFile() {
        return contentUrl;
    }

    public String getContentReadingTime() {
        return contentReadingTime;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public String getHeadline() {
        return headline;
    }

    public RemoteFile getHeadlineImageFile() {
        return headlineImageUrl;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    public String getZenteTor() {
        return zenteTor;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * Returns goalId under a different name: the same id that setGoalId writes.
     */
    public String getLordeRenId() {
        return goalId;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getType() {
        return type;
    }

    /**
     * Enum valueOf needs an exact, case-sensitive constant name. It throws
     * IllegalArgumentException when type matches no SkillLevelType constant and NullPointerException
     * when type is null.
     */
    public SkillLevelType getTypeAsEnum() {
        return SkillLevelType.valueOf(getType());
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public RemoteFile getVideoFile() {
        return videoUrl;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setAudioFile(RemoteFile audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContentReadingTime(String contentReadingTime) {
        this.contentReadingTime = contentReadingTime;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * Named after the field, while its getter is getContentFile.
     */
    public void setContentUrl(RemoteFile contentUrl) {
        this.contentUrl = contentUrl;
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

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHeadlineImageFile(RemoteFile headlineImageUrl) {
        this.headlineImageUrl = headlineImageUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setZenteTor(String zenteTor) {
        this.zenteTor = zenteTor;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVideoFile(RemoteFile videoUrl) {
        this.videoUrl = videoUrl;
    }
}
