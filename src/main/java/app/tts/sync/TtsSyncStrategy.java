/*
 * Sync use case for the "tts" content. It fetches TTS records for the user's language from the
 * resolver and hands the result, with the sync mode, to SwitchCallback 11. A fetch starts after
 * the mapper's last sync timestamp when one exists, and otherwise fetches without a start point.
 * The flags ask for an initial sync at order 2 and no onboarding, daily or later syncs.
 */
package app.tts.sync;

import app.support3.BackgroundTask;

import sync.SyncMode;
import sync.SyncUseCase;

import app.factories.TaskContinuation;

import events.NotificationEvent;

import app.repository.GoalRepository;

import app.bundle.ResolverBundle;

import app.congrat.SwitchCallback;

import tasks.Task;
import tasks.Continuation;

public final class TtsSyncStrategy extends SyncUseCase {

    public final TtsEntityMapper timestamps;
    public final ResolverBundle userRepository;
    public final GoalRepository executor;

    public TtsSyncStrategy(TtsEntityMapper timestamps,
                           ResolverBundle userRepository,
                           GoalRepository executor) {
        this.timestamps = timestamps;
        this.userRepository = userRepository;
        this.executor = executor;
    }

    @Override
    public final String getContentId() {
        return "tts";
    }

    @Override
    public final Task<NotificationEvent> initialSync2() {
        // An initial sync is the same as syncWithMode with CONSIDER_UPDATE_TIME.
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public final Task<NotificationEvent> syncWithMode(final SyncMode syncMode) {
        long syncedAt = timestamps.getSyncTimestamp(syncMode);
        String language = userRepository.settings.getLanguageTag();
        Task fetchData;
        // -1 means there is no timestamp for this mode. Otherwise the fetch is asked from syncedAt
        // + 1, for example 1001 after a last sync at 1000.
        if (syncedAt != -1) {
            fetchData = userRepository.resolver.getTts(language, syncedAt + 1);
        } else {
            fetchData = userRepository.resolver.getTts(language);
        }
        // TaskContinuation 4 runs whatever the fetch outcome; SwitchCallback 11 then runs on the
        // immediate executor only if that step succeeds.
        return fetchData
                .continueWith(new TaskContinuation(4))
                .onSuccess((Continuation) completed -> new SwitchCallback(11, this, syncMode).apply(completed.getResult()), Task.IMMEDIATE_EXECUTOR);
    }

    @Override
    public final Task<NotificationEvent> syncNow() {
        // Defers to BackgroundTask 18 on a background thread and returns its task.
        return Task.callInBackground(new BackgroundTask(this, 18));
    }

    @Override
    public final boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public final int getSyncOrder() {
        return 2;
    }

    @Override
    public final boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public final boolean isDailySyncRequired() {
        return false;
    }

    @Override
    public final boolean isSubsequentSyncEnabled() {
        return false;
    }
}
