/*
 * Turns a remote background music entity into the local BackgroundMusic record used by the
 * ContentSynchronizer base. A missing local record is created with the remote object id and
 * creation time. Existing records keep both and only get a fresh update time and file URL.
 */
package backgroundmusic;

import app.repository.StoredRecordDao;
import app.repository.Syncable;
import app.sync.remote.RemoteContentApi;
import app.sync.remote.SyncEntity;
import co.sylavik.shared.data.BackgroundMusic;
import co.sylavik.shared.feature.sync.content.entities.backgroundmusic.data.RemoteBackgroundMusic;
import filestore.FileStore;
import org.joda.time.DateTime;
import sync.ContentSynchronizer;

public final class BackgroundMusicConverter extends ContentSynchronizer<RemoteBackgroundMusic, BackgroundMusic> {

    public BackgroundMusicConverter(StoredRecordDao store, FileStore fileStore, RemoteContentApi remoteContentApi) {
        super(store, fileStore, remoteContentApi);
    }

    @Override
    public final Syncable toLocal(Syncable local, SyncEntity entity) {
        RemoteBackgroundMusic remote = (RemoteBackgroundMusic) entity;
        BackgroundMusic localMusic = (BackgroundMusic) local;

        if (localMusic == null) {
            localMusic = new BackgroundMusic();
            localMusic.set(BackgroundMusic.uidColumn, remote.getObjectId());
            localMusic.set(BackgroundMusic.createdAtColumn, new DateTime(remote.getCreatedAt()).getMillis());
        }
        // Both timestamps pass through a Joda DateTime and are stored as epoch milliseconds.
        localMusic.set(BackgroundMusic.updatedAtColumn, new DateTime(remote.getUpdatedAt()).getMillis());
        localMusic.set(BackgroundMusic.fileColumn, getFileUrl(remote.getFile()));

        return localMusic;
    }
}
