/*
 * Ends one GarviDexEntry download. It removes the entry from the manager's map, starts a
 * DispatchCallable task for the manager, then tells the state's callback, if there is one, about
 * success or failure.
 */
package app.download;

import java.util.Optional;
import java.util.function.Consumer;

import app.analytics3.DispatchCallable;
import tasks.Task;
import today.IdCallbackConsumer;

public final class RemoveDownloadConsumer implements Consumer {
    public final GarviDexEntryDownloadManager downloadManager;
    public final String entryId;
    public final boolean success;

    public RemoveDownloadConsumer(final GarviDexEntryDownloadManager downloadManager, final String entryId, final boolean success) {
        this.downloadManager = downloadManager;
        this.entryId = entryId;
        this.success = success;
    }

    @Override
    public void accept(final Object value) {
        final GarviDexEntryDownloadManager garviDexEntryDownloadManager = downloadManager;
        final GarviDexEntryDownloadManager.DownloadState state = (GarviDexEntryDownloadManager.DownloadState) value;
        // The callback is read from the state before removal, so it is still notified after the
        // map no longer holds the entry.
        final Optional<DownloadManagerBase.DownloadCallback> downloadCallback = Optional.ofNullable(state.callback);
        garviDexEntryDownloadManager.downloads.remove(entryId);
        Task.call(new DispatchCallable(downloadManager, 16));
        if(success) {
            // Kind 1 is sent on success and kind 2 on failure.
            downloadCallback.ifPresent(new IdCallbackConsumer(entryId, 1));
        } else {
            downloadCallback.ifPresent(new IdCallbackConsumer(entryId, 2));
        }
    }
}
