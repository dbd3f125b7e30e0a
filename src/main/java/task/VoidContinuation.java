package task;

import tasks.Continuation;
import tasks.Task;

/**
 * Drops a task's result: continues with a Task&lt;Void&gt; that ends as the given task ended
 * (done, failed or cancelled).
 */
public final class VoidContinuation implements Continuation<Object, Task<Void>> {
    public final Task<?> task;

    public VoidContinuation(Task<?> task) {
        this.task = task;
    }

    @Override
    public Task<Void> then(Task<Object> ignored) {
        return task.makeVoid();
    }
}
