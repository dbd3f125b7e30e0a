/*
 * Describes one GarviDex collection for content sync, with display fields such as title, color,
 * position and a hidden flag. Its single image file is the only asset it reports.
 */
package co.sylavik.shared.feature.sync.content.entities.garvidex.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class GarviDexJson implements SyncEntity {

    public String objectId;

    public boolean deleted;

    public long updatedAt;

    public long createdAt;

    public boolean hidden;

    public String color;

    public int position;

    public String subtitle;

    public String title;

    public RemoteFile imageUrl;

    /**
     * The HLS and DASH links are plain strings rather than RemoteFile values, so they never show
     * up in either asset list.
     */
    public String hlsVideoUrl;

    public String dashVideoUrl;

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

    /**
     * A one-element list holding imageUrl, even when it is null.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Collections.singletonList(imageUrl);
    }

    @Override
    public List<RemoteFile> getDownloadOnSyncAssetList() {
        return getAssetList();
    }

}
