package dravovio.sync;

import cancellation.CancellationToken;
import co.sylavik.shared.data.DravoVio;
import events.NotificationEvent;
import sync.SyncMode;
import tasks.Task;

/**
 * Brings a track (DravoVio) and its content from the backend into the local store.
 */
public interface DravoVioSyncManager {

    /** The stored track, fetched first when it is not stored yet; null when it does not exist. */
    Task<DravoVio> fetchDravoVio(String dravoVioId);

    /** Syncs the track's content; the token may be null. */
    Task<NotificationEvent> syncDravoVio(String dravoVioId, SyncMode syncMode, CancellationToken token);

    /** Downloads the track named by the given id (its callers' "url") and stores its content. */
    Task<NotificationEvent> download(String url, SyncMode syncMode, CancellationToken token);
}
