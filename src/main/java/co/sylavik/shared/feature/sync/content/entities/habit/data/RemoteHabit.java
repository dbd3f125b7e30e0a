/*
 * Holds one habit for content sync, with display text, color, icons for two platforms, a voice
 * file, a completion animation, a countdown setting and a sort order for each part of the day.
 * Most fields have a getter and a setter. When the asset list is built, FeatureFlags picks which
 * of the two icons goes in.
 */
package co.sylavik.shared.feature.sync.content.entities.habit.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;
import reflect.FeatureFlags;

public class RemoteHabit implements SyncEntity{

        private String objectId;

    private boolean deleted;

    private long updatedAt;
    private long createdAt;
    /**
     * Has a getter but no setter; iconUrl and iosIconUrl have none either, so they are only filled
     * by whatever populates the fields directly.
     */
    private boolean isHidden;

    private String color;

    private RemoteFile iconUrl;
    private RemoteFile iosIconUrl;

    private String name;
    private String subtitle;
    private String descriptionHtml;

    private RemoteFile voiceUrl;

    private boolean completionTimeEnabled;
    private int completionTimeValue;
    private String noteQuestion;
    private RemoteFile completionLottieUrl;

    /**
     * Boxed Integers, unlike the other numeric fields, so each order can be null; callers that
     * unbox them must handle that case.
     */
    private Integer orderAfternoon;
    private Integer orderMorning;
    private Integer orderEvening;

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public String getColor() {
        return color;
    }

    /**
     * Calls FeatureFlags.initialize on every call before reading isIosPlatform, then returns
     * iosIconUrl when it is true and iconUrl otherwise.
     */
    private RemoteFile getCurrentPlatformIconFile() {
        FeatureFlags.initialize();
        return FeatureFlags.isIosPlatform ? getIosIconFile() : getAndroidIconFile();
    }

    public RemoteFile getAndroidIconFile() {
        return iconUrl;
    }

    public RemoteFile getIosIconFile() {
        return iosIconUrl;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Returns the descriptionHtml field as it is, so the text may contain HTML markup.
     */
    public String getDescription() {
        return descriptionHtml;
    }

    /**
     * The countdown getters read the completionTimeEnabled and completionTimeValue fields under
     * different names.
     */
    public boolean isCountDownEnabled(){
        return completionTimeEnabled;
    }

    public int getCountDownValue(){
        return completionTimeValue;
    }

    public RemoteFile getVoiceUrl() {
        return voiceUrl;
    }

    public RemoteFile getCompletionLottieUrl() {
        return completionLottieUrl;
    }

    public String getNoteQuestion(){
        return noteQuestion;
    }

    public Integer getOrderAfternoon() {
        return orderAfternoon;
    }

    public Integer getOrderEvening() {
        return orderEvening;
    }

    public Integer getOrderMorning() {
        return orderMorning;
    }

    /**
     * Always false for this class.
     */
    public boolean isCustom() {
        return false;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public void setOrderAfternoon(Integer orderAfternoon) {
        this.orderAfternoon = orderAfternoon;
    }

    public void setOrderEvening(Integer orderEvening) {
        this.orderEvening = orderEvening;
    }

    public void setOrderMorning(Integer orderMorning) {
        this.orderMorning = orderMorning;
    }

    public void setVoiceUrl(RemoteFile voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public void setCompletionTimeEnabled(boolean completionTimeEnabled) {
        this.completionTimeEnabled = completionTimeEnabled;
    }

    public void setCompletionTimeValue(int completionTimeValue) {
        this.completionTimeValue = completionTimeValue;
    }

    public void setNoteQuestion(String noteQuestion) {
        this.noteQuestion = noteQuestion;
    }

    public void setCompletionLottieUrl(RemoteFile completionLottieUrl) {
        this.completionLottieUrl = completionLottieUrl;
    }

    /**
     * A fixed-size list of three entries in this order: the icon for the current platform, the
     * voice file and the completion animation. Unset files stay in place as nulls, and the icon
     * that is not picked never appears.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Arrays.asList(getCurrentPlatformIconFile(),
                             getVoiceUrl(),
                             getCompletionLottieUrl());
    }

    /**
     * Returns the same list as getAssetList, so every listed asset is also downloaded during sync.
     */
    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }
}
