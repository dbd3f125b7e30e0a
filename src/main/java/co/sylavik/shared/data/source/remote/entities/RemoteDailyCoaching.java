package co.sylavik.shared.data.source.remote.entities;

import java.util.Arrays;
import java.util.List;

import app.sync.remote.SyncEntity;
import co.sylavik.shared.data.enums.DailyCoachingType;

/**
 * A daily coaching as the content backend sends it: an audio and a content file for one position
 * and day of the week; DailyCoachingSyncTask copies it into a local DailyCoaching.
 */
public class RemoteDailyCoaching implements SyncEntity {
    private String objectId;
    private long createdAt;
    private long updatedAt;
    private boolean deleted;
    private Integer position;
    private Integer dayOfWeek;
    private DailyCoachingType type;
    private String subtitle;
    private String deeplink;
    private RemoteFile audio;
    private RemoteFile content;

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

    public Integer getPosition() {
        return position;
    }

    public Integer getDayOfWeek() {
        return dayOfWeek;
    }

    public DailyCoachingType getCoachingType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public RemoteFile getAudio() {
        return audio;
    }

    public RemoteFile getContent() {
        return content;
    }

    /**
     * The audio, then the content file; missing ones stay as nulls.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Arrays.asList(getAudio(), getContent());
    }
}
