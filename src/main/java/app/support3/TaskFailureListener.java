/*
 * Bridges a failure listener to a TaskCompletionSource by passing the exception to setError. Every
 * kind, including unknown values, takes the same branch, so kind has no effect on the outcome.
 */
package app.support3;

import com.google.android.gms.tasks.OnFailureListener;

import tasks.TaskCompletionSource;

/**
 * Passes a task's failure to the completion source.
 */
public final class TaskFailureListener implements OnFailureListener {

    public final int kind;
    public final TaskCompletionSource callback;

    public TaskFailureListener(TaskCompletionSource callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
            case 1:
            default:
                callback.setError(e);
                break;
        }

    }
}
