package callbacks;

import dailycoaching.DailyCoachingSyncCoordinator;
import events.NotificationEvent;

import tasks.Continuation;
import tasks.Task;

/**
 * Ends a daily coaching sync (kind 4): clears the in-progress flag under the coordinator's lock so
 * the next request can start.
 */
public final class SyncCompletion implements Continuation<Object, Task<NotificationEvent>> {
    public final DailyCoachingSyncCoordinator state;
    public final int kind;

    public SyncCompletion(DailyCoachingSyncCoordinator state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Task<NotificationEvent> then(Task<Object> task) {
        synchronized (state.lock) {
            state.syncInProgress = false;
        }
        return Task.forResult(NotificationEvent.INSTANCE);
    }
}
