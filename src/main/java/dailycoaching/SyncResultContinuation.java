package dailycoaching;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Ends one type's sync of a week: a failure is logged and the sync of the other types goes on.
 */
public final class SyncResultContinuation implements Continuation<Object, Task<Object>> {
    public final DailyCoachingTypeAwareSyncHandler handler;
    public final int weekPosition;
    public final DailyCoachingSyncCoordinator.Listener listener;

    public SyncResultContinuation(DailyCoachingTypeAwareSyncHandler handler, int weekPosition,
            DailyCoachingSyncCoordinator.Listener listener) {
        this.handler = handler;
        this.weekPosition = weekPosition;
        this.listener = listener;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (task.isFaulted()) {
            Ln.e("DailyCoachingTypeAwareSyncHandler", task.getError(), "Daily coaching sync failed for week: %d, type: %s",
                    Integer.valueOf(weekPosition), handler.type.name());
        }
        return Task.forResult(null);
    }
}
