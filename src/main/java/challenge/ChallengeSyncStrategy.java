package challenge;

import events.NotificationEvent;

import sync.SyncMode;
import sync.SyncUseCase;

import tasks.Task;

/**
 * Sync use case for content id "challenge". No content source is named for it (the manual live
 * challenges sync under "solneZo", the challenge list is read from remote config), so every sync
 * path completes at once with an empty event, and its flags keep it out of the onboarding,
 * initial and daily syncs.
 */
public final class ChallengeSyncStrategy extends SyncUseCase {

    public ChallengeSyncStrategy() {
    }

    @Override
    public String getContentId() {
        return "challenge";
    }

    @Override
    public int getSyncOrder() {
        return 1;
    }

    @Override
    public boolean isDailySyncRequired() {
        return false;
    }

    @Override
    public boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public boolean isInitialSyncRequired() {
        return false;
    }

    @Override
    public boolean isSubsequentSyncEnabled() {
        return false;
    }

    @Override
    public Task<NotificationEvent> syncWithMode(SyncMode mode) {
        return Task.forResult(NotificationEvent.INSTANCE);
    }

    @Override
    public Task<NotificationEvent> syncNow() {
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }
}
