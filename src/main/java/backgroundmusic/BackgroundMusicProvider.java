/*
 * Syncs the backgroundMusic content type. Only the daily sync is flagged as required, and its
 * first daily run forces an update. syncWithMode asks the converter for the last sync timestamp
 * and fetches from the remote API keyed by the session language tag. It then chains a success
 * continuation and a MultiActionHandler over the result. syncNow runs a BackgroundTask bound to
 * this provider.
 */
package backgroundmusic;

import app.agenda.MultiActionHandler;
import app.inappmessage.BackgroundTask;
import app.repository.StoredRecordDao;
import app.sync.remote.RemoteContentApi;
import app.tasks2.TaskContinuation;
import content.BackgroundMusicSource;
import events.NotificationEvent;
import sync.SyncMode;
import sync.SyncUseCase;
import tasks.Task;

public final class BackgroundMusicProvider extends SyncUseCase {
    public final BackgroundMusicSource context;
    public final BackgroundMusicConverter syncer;
    public final StoredRecordDao store;

    public BackgroundMusicProvider(BackgroundMusicSource context,
                                   BackgroundMusicConverter synchronizer,
                                   StoredRecordDao store) {
        this.context = context;
        this.syncer = synchronizer;
        this.store = store;
    }

    @Override
    public final boolean isDailySyncRequired() { return true; }
    @Override
    public final boolean isInitialSyncRequired() { return false; }
    @Override
    public final boolean isOnboardingRequired() { return false; }
    @Override
    public final boolean isSubsequentSyncEnabled() { return false; }

    @Override
    public final String getContentId() {
        return "backgroundMusic";
    }

    @Override
    public final int getSyncOrder() {
        return 3;
    }

    @Override
    public final Task<NotificationEvent> firstDailySync2() {
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }

    @Override
    public final Task<NotificationEvent> syncWithMode(SyncMode mode) {
        long syncTimestamp = syncer.getSyncTimestamp(mode);
        Task task;
        BackgroundMusicSource source = context;
        // The request is keyed by the session's language tag.
        String userId = source.session.getLanguageTag();
        RemoteContentApi remoteApi = source.api;
        // -1 means no previous sync
        if (syncTimestamp != -1L) {
            task = remoteApi.getBackgroundMusic(userId, syncTimestamp + 1L);
        } else {
            task = remoteApi.getBackgroundMusic(userId);
        }

        MultiActionHandler handler = new MultiActionHandler(11, this, mode);

        return task.onSuccess(new TaskContinuation(source, 24))
                .map(handler);
    }

    @Override
    public final Task<NotificationEvent> syncNow() {
        // The task result is cast to the NotificationEvent type the override must return.
        return Task.call(new BackgroundTask(this, 15)).cast();
    }
}
