/*
 * Base for one kind of synced content. Subclasses supply the content id, the sync order, flags for
 * which sync phases apply, and the mode-aware sync itself. sync() delegates with
 * CONSIDER_UPDATE_TIME. The four phase methods throw IllegalStateException naming the content id
 * unless a subclass overrides them.
 */
package sync;

import events.NotificationEvent;
import tasks.Task;

public abstract class SyncUseCase {

    /**
     * Syncs with SyncMode.CONSIDER_UPDATE_TIME.
     */
    public Task<NotificationEvent> sync() {
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    /**
     * @param mode determines if we should perform synchronization regardless of the 'updatedTime'.
     */
    public abstract Task<NotificationEvent> syncWithMode(SyncMode mode);

    /**
     * @return ID of the use case.
     */
    public abstract String getContentId();

    public abstract boolean isDailySyncRequired();

    public abstract boolean isOnboardingRequired();

    public abstract boolean isInitialSyncRequired();

    public abstract boolean isSubsequentSyncEnabled();

    /**
     * An ordering value that each use case must report.
     */
    public abstract int getSyncOrder();

    public abstract Task<NotificationEvent> syncNow();

    /**
     * The error message calls getContentId, so that method must work even on this failure path.
     */
    public Task<NotificationEvent> onboardingSync2() {
        throw new IllegalStateException("Called onboardingSync() for a Use Case that doesn't override onboardingSync() method. ContentId: " +
                getContentId());
    }

    public Task<NotificationEvent> initialSync2() {
        throw new IllegalStateException("Called initialSync() for a Use Case that doesn't override initialSync() method. ContentId: " +
                getContentId());
    }

    public Task<NotificationEvent> firstDailySync2() {
        throw new IllegalStateException("Called firstDailySync() for a Use Case that doesn't override firstDailySync() method. ContentId: " +
                getContentId());
    }

    public Task<NotificationEvent> subsequentDailySync2() {
        throw new IllegalStateException("Called subsequentDailySync() for a Use Case that doesn't override subsequentDailySync() method. " +
                "ContentId: " +
                getContentId());
    }
}
