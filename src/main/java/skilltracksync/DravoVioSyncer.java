package skilltracksync;

import app.repository.ChallengeRepository;
import dravovio.sync.DravoVioSyncManager;
import events.NotificationEvent;
import sync.SyncMode;
import tasks.Task;

/**
 * Downloads a skill track (DravoVio) with its content on the user's request; store is where the
 * synced tracks are kept.
 */
public final class DravoVioSyncer {
    public final ChallengeRepository store;
    public final DravoVioSyncManager syncManager;

    public DravoVioSyncer(ChallengeRepository store, DravoVioSyncManager syncManager) {
        this.store = store;
        this.syncManager = syncManager;
    }

    /** Syncs the track even when the stored copy looks up to date, since the user asked for it. */
    public final Task<NotificationEvent> download(String uid) {
        return syncManager.syncDravoVio(uid, SyncMode.FORCE_UPDATE, null);
    }

    /** Syncs the track only where the stored copy is older than the backend's. */
    public final Task<NotificationEvent> downloadMissingContent(String uid) {
        return syncManager.syncDravoVio(uid, SyncMode.CONSIDER_UPDATE_TIME, null);
    }
}
