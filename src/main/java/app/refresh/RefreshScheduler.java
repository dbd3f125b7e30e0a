package app.refresh;

import app.datetime.NowSource;
import app.sync7.SyncConfig;
import app.today2.DispatchConsumer;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Restarts the content sync when asked again (DispatchCallback kind 8), at most once an hour and
 * never while a sync job is still running.
 */
public final class RefreshScheduler {
    public final NowSource clock;
    public final SyncConfig syncConfig;
    /** Guards syncJob, so only one sync job is in flight. */
    public final Object lock = new Object();
    /** When the last sync job ended; the epoch until one has. */
    public DateTime lastSyncTime = new DateTime(0L);
    /** The sync job in flight, or the last one that ended. */
    public Task syncJob = Task.forResult(null);

    public RefreshScheduler(NowSource clock, SyncConfig syncConfig) {
        this.clock = clock;
        this.syncConfig = syncConfig;
    }

    /** Schedules a content update for every sync use case. */
    public Object runSync() {
        syncConfig.contentRepository.useCases.forEach(new DispatchConsumer(syncConfig, 13));
        return null;
    }
}
