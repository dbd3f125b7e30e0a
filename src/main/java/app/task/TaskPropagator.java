package app.task;

import java.util.concurrent.CancellationException;

import tasks.Continuation;
import tasks.Task;

/**
 * Passes the outcome of the task it was given on: its error is thrown again, its cancellation
 * becomes a CancellationException, and otherwise its result is returned.
 */
public final class TaskPropagator implements Continuation<Object, Object> {
    public final Task<?> source;

    public TaskPropagator(Task<?> source) {
        this.source = source;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        if (source.isFaulted()) {
            throw source.getError();
        }
        if (source.isCancelled()) {
            throw new CancellationException();
        }
        return source.getResult();
    }
}
