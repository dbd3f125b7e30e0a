/*
 * Holds one entry of a GarviDex collection for content sync, with public fields for position,
 * duration, media links and file sizes. It lists four remote files as assets, but only the image
 * is in the download-on-sync list.
 */
package co.sylavik.shared.feature.sync.content.entities.garvidex.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class GarviDexEntryJson implements SyncEntity {
    public String objectId;
    public boolean deleted;
    public long updatedAt;
    public long createdAt;

    public int position;
    public long duration;

    public String subtitle;

    public RemoteFile contentUrl;

    public RemoteFile audioUrl;

    public RemoteFile imageUrl;

    public RemoteFile videoUrl;

    public String garviDexId;
    public String dashVideoUrl;
    public String hlsVideoUrl;
    public String videoOrientation;
    public long audioFileSize;
    public long videoFileSize;
    /**
     * Stored as received; nothing here adds audioFileSize and videoFileSize to produce it.
     */
    public long totalFileSizes;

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
     * A fixed-size list always holding four entries in this order: content, audio, image, video;
     * unset files stay in place as nulls.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Arrays.asList(contentUrl, audioUrl, imageUrl, videoUrl);
    }

    /**
     * Only imageUrl is listed here, so contentUrl, audioUrl and videoUrl are left out of the
     * sync-time download list.
     */
    @Override
    public List<RemoteFile> getDownloadOnSyncAssetList() {
        return Collections.singletonList(imageUrl);
    }
}
