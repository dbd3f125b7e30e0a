/*
 * Sync entity holding one DravoVio's display text, colors, counts, flags and four remote media
 * files, along with its list of RemoteSkill children. Its SyncEntity methods expose the object id,
 * the update time, the deleted flag and the media files, and getDownloadOnSyncAssetList simply
 * returns getAssetList. Most fields have both a getter and a setter, but trackingId, blueprintId
 * and skills can only be read here. Callers that need the skills should check
 * isComingFromDravoVioListRequest first, because getSkills turns an unset list into an empty one.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data;

import co.sylavik.shared.data.enums.DravoVioType;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

/**
 * Synced skill track. A null skills list is what isComingFromDravoVioListRequest reports, and
 * getSkills hides that null from other callers.
 */
public class RemoteDravoVio implements SyncEntity {
    private String objectId;
    private String trackingId;
    private DravoVioType type;
    private String blueprintId;
    private String color;
    private String title;
    private String subtitle;
    /**
     * Boxed, so an unset chapter stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer chapter;
    private String infoText;
    private String chapterDescription;
    private String endText;
    private String endTextBis;
    private boolean includeInTotalProgress;
    private RemoteFile imageUrl;
    private RemoteFile bigImageUrl;
    private RemoteFile topDecoImageUrl;
    private Integer skillCount;
    private Integer skillLevelCount;
    private String ctaColor;
    private RemoteFile soundUrl;
    private boolean isOnboarding;
    private boolean deleted;
    /**
     * No method in this class assigns this list. Whether it is null is the only thing
     * isComingFromDravoVioListRequest reads.
     */
    private List<RemoteSkill> skills;
    private long createdAt;
    private long updatedAt;

    @Override
    public List<RemoteFile> getAssetList() {
        // The order is fixed: image, big image, top decoration image, sound. Arrays.asList returns
        // a fixed-size list of exactly four slots, and any slot is null when that file was never
        // set. Calling add or remove on it throws UnsupportedOperationException.
        return Arrays.asList(getImageFile(), getBigImageFile(), getTopDecoImageFile(), getSoundFile());
    }

    public RemoteFile getBigImageFile() {
        return bigImageUrl;
    }

    public String getBlueprintId() {
        return blueprintId;
    }

    public Integer getChapter() {
        return chapter;
    }

    public String getColor() {
        return color;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCtaColor() {
        return ctaColor;
    }

    /**
     * Returns the chapterDescription field, which is written through setChapterDescription because
     * this class has no setDescription.
     */
    public String getDescription() {
        return chapterDescription;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public String getEndText() {
        return endText;
    }

    public String getEndTextBis() {
        return endTextBis;
    }

    public RemoteFile getImageFile() {
        return imageUrl;
    }

    public String getInfoText() {
        return infoText;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    public Integer getSkillCount() {
        return skillCount;
    }

    public Integer getSkillLevelCount() {
        return skillLevelCount;
    }

    /**
     * Never null: a missing list reads as empty. Use isComingFromDravoVioListRequest to tell
     * missing from empty.
     */
    public List<RemoteSkill> getSkills() {
        return skills == null ? Collections.emptyList() : skills;
    }

    public RemoteFile getSoundFile() {
        return soundUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public RemoteFile getTopDecoImageFile() {
        return topDecoImageUrl;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public DravoVioType getType() {
        return type;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * True only when the skills field is null. A DravoVio holding an empty skills list returns
     * false, even though getSkills shows both cases as an empty list.
     */
    public boolean isComingFromDravoVioListRequest() {
        return skills == null;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public boolean isIncludeInTotalProgress() {
        return includeInTotalProgress;
    }

    public void setBigImageFile(RemoteFile bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public void setChapterDescription(String chapterDescription) {
        this.chapterDescription = chapterDescription;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCtaColor(String ctaColor) {
        this.ctaColor = ctaColor;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public void setEndTextBis(String endTextBis) {
        this.endTextBis = endTextBis;
    }

    public void setImageFile(RemoteFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIncludeInTotalProgress(boolean includeInTotalProgress) {
        this.includeInTotalProgress = includeInTotalProgress;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSkillCount(Integer skillCount) {
        this.skillCount = skillCount;
    }

    public void setSkillLevelCount(Integer skillLevelCount) {
        this.skillLevelCount = skillLevelCount;
    }

    public void setSoundFile(RemoteFile soundUrl) {
        this.soundUrl = soundUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopDecoImageFile(RemoteFile topDecoImageUrl) {
        this.topDecoImageUrl = topDecoImageUrl;
    }

    public void setType(DravoVioType type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
