/*
 * Finishes one training download: tells the state's callback, if there is one, whether the
 * download succeeded, then removes the id from the manager's downloads map.
 */
package app.download;

import java.util.Optional;
import java.util.function.Consumer;

import today.IdCallbackConsumer;

public final class DownloadEndHandler implements Consumer<DownloadManagerBase.DownloadState> {
    public final TrainingDownloadManager manager;
    public final boolean success;
    public final String id;

    public DownloadEndHandler(TrainingDownloadManager manager, boolean success, String id) {
        this.manager = manager;
        this.success = success;
        this.id = id;
    }

    @Override
    public void accept(DownloadManagerBase.DownloadState downloadState) {
        // The callback may be null; Optional then skips the notification, but the entry is still
        // removed below.
        final Optional<DownloadManagerBase.DownloadCallback> callback = Optional.ofNullable(downloadState.callback);
        if (success) {
            // Kind 1 reports success and kind 2 below reports failure.
            callback.ifPresent(new IdCallbackConsumer(id, 1));
        } else {
            callback.ifPresent(new IdCallbackConsumer(id, 2));
        }
        manager.downloads.remove(this.id);
    }
}
