package taskutil;

import tasks.Continuation;
import tasks.Task;

/**
 * Task continuation; kind selects the case. Kind 1: once the continued task has completed, the chain
 * goes on with the captured task, so its result or error is passed along.
 */
public final class TaskCallback implements Continuation {
    public final int kind;
    public final Task task;

    public TaskCallback(int kind, Task task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object then(Task completed) {
        return task;
    }
}
