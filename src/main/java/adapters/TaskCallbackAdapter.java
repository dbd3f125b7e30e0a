package adapters;

import callbacks.Consumer2;
import tasks.Continuation;
import tasks.Task;

/**
 * Hands a finished task's result to a consumer; kind selects the case. Kind 16: the result of the
 * captured task (null when it failed) goes to the consumer.
 */
public final class TaskCallbackAdapter implements Continuation {
    public final int kind;
    public final Task task;
    public final Consumer2 consumer;

    public TaskCallbackAdapter(int kind, Task task, Consumer2 consumer) {
        this.kind = kind;
        this.task = task;
        this.consumer = consumer;
    }

    @Override
    public final Object then(Task completed) {
        consumer.accept(task.isFaulted() || task.isCancelled() ? null : task.getResult());
        return null;
    }
}
