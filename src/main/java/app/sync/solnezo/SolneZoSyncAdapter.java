/*
 * Sync use case for SolneZo content. Initial, first daily, later daily and on-demand syncs all run
 * syncWithMode with CONSIDER_UPDATE_TIME. That fetches the challenge list and passes the outcome
 * to a SwitchCallback built with this adapter and the mode. The plain sync call skips the network
 * entirely.
 */
package app.sync.solnezo;

import app.congrat.SwitchCallback;
import tasks.Task;
import co.sylavik.shared.feature.sync.content.entities.solnezo.data.SolneZoApi;
import events.NotificationEvent;
import sync.SyncMode;
import sync.SyncUseCase;

public final class SolneZoSyncAdapter extends SyncUseCase {

    public final SolneZoConfigUpdater mapper;
    public final SolneZoApi repository;

    public SolneZoSyncAdapter(SolneZoConfigUpdater mapper, SolneZoApi repository) {
        this.mapper = mapper;
        this.repository = repository;
    }

    @Override
    public Task<NotificationEvent> initialSync2() {
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public Task<NotificationEvent> sync() {
        // Returns an already finished task holding the shared NotificationEvent instance, so
        // callers get success with no fetch.
        return Task.forResult(NotificationEvent.INSTANCE);
    }

    @Override
    public boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public boolean isSubsequentSyncEnabled() {
        return true;
    }

    @Override
    public boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public int getSyncOrder() {
        return 1;
    }

    @Override
    public boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public Task<NotificationEvent> subsequentDailySync2() {
        return initialSync2();
    }

    @Override
    public Task<NotificationEvent> firstDailySync2() {
        return initialSync2();
    }

    @Override
    public Task<NotificationEvent> syncNow() {
        return initialSync2();
    }

    @Override
    public String getContentId() {
        return "solneZo";
    }

    @Override
    public Task<NotificationEvent> syncWithMode(SyncMode mode) {
        // The continuation uses Task.IMMEDIATE_EXECUTOR rather than a separate executor. The
        // SwitchCallback result is cast to NotificationEvent, so it must be one.
        return repository.getChallengeList().continueWith(completed -> (NotificationEvent) new SwitchCallback(7, this, mode).apply(completed.getResult()), Task.IMMEDIATE_EXECUTOR);
    }

}
