/*
 * Sync entity for a ringtone: a name and one remote sound file, plus a deleted flag and
 * timestamps. That file forms both its asset list and its download-on-sync list.
 */
package co.sylavik.shared.feature.sync.content.entities.ringtone.data;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

import app.sync.remote.SyncEntity;

public class RemoteRingtone implements SyncEntity {

    private String objectId;
    private String name;
    private boolean deleted;
    private long updatedAt;
    private long createdAt;

    private RemoteFile fileUrl;

    @Override
    public List<RemoteFile> getAssetList() {
        // Reads fileUrl directly instead of calling getFile and returns an immutable one-item
        // list, which holds null when no file was set.
        return Collections.singletonList(fileUrl);
    }

    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        return getAssetList();
    }

    public RemoteFile getFile() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getObjectId() {
        return objectId;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFile(RemoteFile fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
