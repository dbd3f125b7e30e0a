/*
 * Wraps one Task and lets the holder complete it with a result, an error or cancellation. Each try
 * method passes straight to the task and returns its boolean, while each set method calls its try
 * counterpart and throws IllegalStateException when that returns false.
 */
package tasks;

/**
 * The producer side of a {@link Task}: whoever holds it completes the task once, with a result,
 * an error or cancellation.
 */
public class TaskCompletionSource<TResult> {

    /**
     * Created in the constructor; getTask returns this same instance.
     */
    public final Task<TResult> task;

    public TaskCompletionSource() {
        task = new Task<>();
    }

    public Task<TResult> getTask() {
        return task;
    }

    public boolean trySetCancelled() {
        return task.trySetCancelled();
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public boolean trySetError(Exception error) {
        return task.trySetError(error);
    }

    /**
     * Use the set methods when a second completion must fail loudly rather than return false.
     */
    public void setCancelled() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
