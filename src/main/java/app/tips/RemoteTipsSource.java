/*
 * Sync use case for tips under content id "tip". Its flags mark only the daily sync as needed, and
 * its sync order is 1. syncWithMode fetches tips for the handler's language tag, incrementally
 * from the converter's last sync time when there is one. The response goes to a TaskDispatcher,
 * and that step's result goes to a DispatchCallback.
 */
package app.tips;

import sync.SyncMode;
import sync.SyncUseCase;

import app.ui.dialogs.TaskDispatcher;
import app.callbacks3.DispatchCallback;
import app.pairs.ItemHandlerPair;
import app.sync.remote.RemoteContentApi;

import events.NotificationEvent;

import tasks.Task;
import tasks.Continuation;

public final class RemoteTipsSource extends SyncUseCase {
    public final RemoteTipConverter tipConverter;
    public final ItemHandlerPair tipsRepository;

    public RemoteTipsSource(RemoteTipConverter tipConverter,
                            ItemHandlerPair tipsRepository) {
        this.tipConverter = tipConverter;
        this.tipsRepository = tipsRepository;
    }

    @Override
    public String getContentId() {
        return "tip";
    }

    @Override
    public boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public boolean isSubsequentSyncEnabled() {
        return false;
    }

    @Override
    public boolean isInitialSyncRequired() {
        return false;
    }

    @Override
    public boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public Task<NotificationEvent> syncNow() {
        // Completes at once without fetching; fetching goes through syncWithMode.
        return Task.forResult(null);
    }

    @Override
    public Task<NotificationEvent> syncWithMode(SyncMode syncMode) {
        long lastSyncTime = tipConverter.getSyncTimestamp(syncMode);
        ItemHandlerPair repository = tipsRepository;
        // The value passed as the user id is the handler's language tag.
        String userId = repository.handler.getLanguageTag();
        RemoteContentApi api = repository.item;

        // Fetch only tips updated after the last synced one, if there is one
        return (lastSyncTime != -1L ? api.getTips(userId, lastSyncTime + 1L) : api.getTips(userId))
                .onSuccess(new TaskDispatcher(repository, 25))
                .onSuccess((Continuation) completed -> new DispatchCallback(15, this, syncMode).apply(completed.getResult()), Task.IMMEDIATE_EXECUTOR);
    }

    @Override
    public Task<NotificationEvent> firstDailySync2(){
        // Delegates to syncWithMode, so the fetch start comes from getSyncTimestamp for
        // FORCE_UPDATE.
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }

    @Override
    public int getSyncOrder() {
        return 1;
    }
}
