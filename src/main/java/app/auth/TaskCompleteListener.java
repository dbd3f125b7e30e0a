package app.auth;

import com.google.firebase.auth.AuthResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import tasks.TaskCompletionSource;

/**
 * Bridges a Play services Task into TaskCompletionSource. Mode 0 unwraps an AuthResult to its
 * user, and any other mode forwards the raw result. A failure always forwards the task's
 * exception.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int mode;
    public final TaskCompletionSource completer;

    public TaskCompleteListener(TaskCompletionSource completer, int mode) {
        this.mode = mode;
        this.completer = completer;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    AuthResult result = (AuthResult) task.getResult();
                    this.completer.setResult(result.getUser());
                }
                else {
                    this.completer.setError(task.getException());
                }
                return;
            default:
                if (task.isSuccessful()) {
                    this.completer.setResult(task.getResult());
                }
                else {
                    this.completer.setError(task.getException());
                }
                return;
        }
    }
}
