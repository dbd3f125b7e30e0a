package dravovio.sync;

import app.repository.ChallengeRepository;

import cancellation.CancellationToken;

import co.sylavik.shared.data.DravoVio;

import dravovio.SyncDravoVioUseCase;

import events.NotificationEvent;

import sync.SyncMode;

import tasks.Task;

/**
 * Tracks from the local store first; a track that is not stored yet, and every sync, goes through
 * the skill track sync use case (its whole content, by id).
 */
public final class StoredFirstDravoVioSyncManager implements DravoVioSyncManager {
    public final ChallengeRepository trackStore;
    public final SyncDravoVioUseCase syncUseCase;

    public StoredFirstDravoVioSyncManager(ChallengeRepository trackStore, SyncDravoVioUseCase syncUseCase) {
        this.trackStore = trackStore;
        this.syncUseCase = syncUseCase;
    }

    @Override
    public Task<DravoVio> fetchDravoVio(final String dravoVioId) {
        return Task.callInBackground(() -> trackStore.findByUid(dravoVioId)).onSuccessTask(stored -> {
            if (stored.getResult() != null) {
                return Task.forResult(stored.getResult());
            }
            return syncDravoVio(dravoVioId, SyncMode.CONSIDER_UPDATE_TIME, null)
                    .onSuccess(synced -> trackStore.findByUid(dravoVioId), Task.BACKGROUND_EXECUTOR);
        });
    }

    @Override
    public Task<NotificationEvent> syncDravoVio(String dravoVioId, SyncMode syncMode, CancellationToken token) {
        return syncUseCase.syncDravoVio(dravoVioId, syncMode, token);
    }

    /** The callers (onboarding's journey download, a picked challenge) name the track by its id: its whole content is fetched and stored. */
    @Override
    public Task<NotificationEvent> download(String url, SyncMode syncMode, CancellationToken token) {
        return syncUseCase.syncDravoVio(url, syncMode, token);
    }
}
