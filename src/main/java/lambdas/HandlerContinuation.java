package lambdas;

import dailycoaching.DailyCoachingSyncCoordinator;
import dailycoaching.DailyCoachingTypeAwareSyncHandler;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuation after a daily coaching prefetch step (kind 20): waits for the task the step
 * started, if it started one.
 */
public final class HandlerContinuation implements Continuation<Object, Task<Object>> {
    public final int kind;
    public final DailyCoachingTypeAwareSyncHandler handler;
    public final DailyCoachingSyncCoordinator.Listener listener;

    public HandlerContinuation(int kind, DailyCoachingTypeAwareSyncHandler handler, DailyCoachingSyncCoordinator.Listener listener) {
        this.kind = kind;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        Object result = task.getResult();
        return result instanceof Task ? (Task<Object>) result : Task.forResult(null);
    }
}
