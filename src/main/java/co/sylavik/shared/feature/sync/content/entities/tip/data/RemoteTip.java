/*
 * Sync record for a tip linked to a habit by habitId, with a name, a deletion flag and creation
 * and update timestamps. Values are written through setters and exposed through getters, most of
 * them the SyncEntity ones. The record carries no files, so both asset lists are empty.
 */
package co.sylavik.shared.feature.sync.content.entities.tip.data;

import app.sync.remote.SyncEntity;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Collections;
import java.util.List;

public class RemoteTip implements SyncEntity {
    private String objectId;
    private String habitId;
    private String name;

    private boolean deleted;

    private long createdAt;
    private long updatedAt;

    @Override
    public String getObjectId() {
        return objectId;
    }

    public String getHabitId() {
        return habitId;
    }

    public String getName() {
        return name;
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

    @Override
    public List<RemoteFile> getAssetList() {
        // Returns the shared immutable empty list from Collections, so adding to it throws
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List getDownloadOnSyncAssetList() {
        // Delegates to getAssetList, so this list is empty as well.
        return getAssetList();
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setHabitId(String habitId) {
        this.habitId = habitId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
