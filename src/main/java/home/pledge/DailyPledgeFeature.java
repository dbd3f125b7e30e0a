/*
 * Registers the daily pledge load with the sync system. Its flags ask for initial, daily,
 * subsequent and onboarding syncs at order 1, and each mode-specific hook delegates to
 * loadPledges. loadPledges asks the injected loader for the ritual bubble, passing true, and maps
 * a successful load to the shared NotificationEvent instance.
 */
package home.pledge;

import app.today5.RitualBubbleLoader;

import events.NotificationEvent;

import sync.SyncMode;
import sync.SyncUseCase;

import tasks.Task;

/**
 * Sync use case that loads the daily pledge on every sync.
 */
public final class DailyPledgeFeature extends SyncUseCase {

    public final RitualBubbleLoader pledgeStore;

    public DailyPledgeFeature(RitualBubbleLoader pledgeStore) {
        this.pledgeStore = pledgeStore;
    }

    @Override
    public String getContentId() {
        return "homeDailyPledge";
    }

    @Override
    public boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public boolean isSubsequentSyncEnabled() {
        return true;
    }

    @Override
    public boolean isOnboardingRequired() {
        return true;
    }

    @Override
    public int getSyncOrder() {
        return 1;
    }

    @Override
    public Task<NotificationEvent> syncNow() {
        // Returns an already completed task with a null event, so an on-demand sync starts no
        // load.
        return Task.forResult(null);
    }

    @Override
    public Task<NotificationEvent> initialSync2() {
        return loadPledges();
    }

    @Override
    public Task<NotificationEvent> subsequentDailySync2() {
        return loadPledges();
    }

    @Override
    public Task<NotificationEvent> firstDailySync2() {
        return loadPledges();
    }

    @Override
    public Task<NotificationEvent> onboardingSync2() {
        return loadPledges();
    }

    @Override
    public Task<NotificationEvent> syncWithMode(SyncMode syncMode) {
        return loadPledges();
    }

    /** Every sync hook except syncNow returns this task: done once the pledge bubble is loaded. */
    public Task<NotificationEvent> loadPledges() {
        // The loaded value is dropped; only the fixed NotificationEvent.INSTANCE is passed on.
        return pledgeStore.loadRitualBubble(true).onSuccess(loaded -> NotificationEvent.INSTANCE);
    }
}
