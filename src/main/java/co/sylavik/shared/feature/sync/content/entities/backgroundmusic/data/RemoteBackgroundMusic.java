/*
 * Describes one background music item for content sync: an id, deletion flag, timestamps and one
 * remote file. Setters fill it, and the sync interface reads it through getters and the asset
 * lists.
 */
package co.sylavik.shared.feature.sync.content.entities.backgroundmusic.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class RemoteBackgroundMusic implements SyncEntity {

    private String objectId;
    private boolean deleted;
    private long updatedAt;
    private long createdAt;
    /**
     * Set only through setFile and read through getFile, despite its field name.
     */
    private RemoteFile fileUrl;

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

    public void setFile(RemoteFile fileUrl) {
        this.fileUrl = fileUrl;
    }

    public RemoteFile getFile() {
        return fileUrl;
    }

    /**
     * A one-element list built from getFile; the element is still there if no file was set, and it
     * is then null.
     */
    @Override
    public List<RemoteFile> getAssetList() {
        return Collections.singletonList(getFile());
    }

    /**
     * Returns the same list as getAssetList, so the file counts both as an asset and as something
     * downloaded during sync.
     */
    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }
}
