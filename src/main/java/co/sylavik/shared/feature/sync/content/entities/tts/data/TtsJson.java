/*
 * Sync record pairing a text with a single RemoteFile in assetUrl, held as public fields and
 * exposed through the SyncEntity getters.
 */
package co.sylavik.shared.feature.sync.content.entities.tts.data;

import app.sync.remote.SyncEntity;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

public class TtsJson implements SyncEntity {
    public long createdAt;
    public boolean deleted;
    public String objectId;
    public long updatedAt;
    public RemoteFile assetUrl;
    public String text;

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override public boolean isDeleted() {
        return deleted;
    }

    @Override
    public List<RemoteFile> getAssetList() {
        // Wraps assetUrl in an immutable, fixed-size one-element list, so the asset list always
        // has exactly one entry.
        return Collections.singletonList(assetUrl);
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        // Same single-entry list as getAssetList.
        return getAssetList();
    }

}
