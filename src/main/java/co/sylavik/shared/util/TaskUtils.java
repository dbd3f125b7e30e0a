package co.sylavik.shared.util;

import tasks.Task;
import tasks.TaskCompletionSource;

/** Bridges between Play services tasks and the app's own tasks. */
public final class TaskUtils {

    private TaskUtils() {
    }

    /** Returns a task that completes as the given Play services task does: result, error or cancel. */
    public static <T> Task<T> toFabulousTask(com.google.android.gms.tasks.Task<T> task) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        task.addOnCompleteListener(completed -> {
            if (completed.isCanceled()) {
                source.trySetCancelled();
            } else if (completed.isSuccessful()) {
                source.trySetResult(completed.getResult());
            } else {
                source.trySetError(completed.getException());
            }
        });
        return source.getTask();
    }

    /** Blocks until the task completes; returns its result, or throws its error. */
    public static <T> T waitFor(Task<T> task) throws Exception {
        task.waitForCompletion();
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }
}
