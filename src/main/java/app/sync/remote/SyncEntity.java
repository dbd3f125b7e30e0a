package app.sync.remote;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.List;

/**
 * An entity that sync tracks by id, update time and deletion flag, together with the remote files
 * it owns.
 */
public interface SyncEntity {

    /*
     * @return id of the entity
     */
    String getObjectId();

    /*
     * @return last update time of the entity
     */
    long getUpdatedAt();

    /*
     * @return whether the entity is deleted
     */
    boolean isDeleted();

    /*
     * @return the list of remote files associated with this entity
     */
    List<RemoteFile> getAssetList();

    /*
     * @return the list of remote files to download on sync, by default all assets
     */
    default List<RemoteFile> getDownloadOnSyncAssetList() {
        // Implementations can override this to return a subset of getAssetList, which skips
        // downloading the other assets during sync.
        return getAssetList();
    }
}
