/*
 * Bridges a Play services Task into a TaskCompletionSource of Void. Success completes it with null
 * and drops any result, and failure forwards the task's exception.
 */
package app.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import tasks.TaskCompletionSource;

public final class VoidTaskListener implements OnCompleteListener {
    public final TaskCompletionSource completer;

    public VoidTaskListener(TaskCompletionSource completer2) {
        this.completer = completer2;
    }

    @Override
    public final void onComplete(Task task) {
        boolean successful = task.isSuccessful();
        if(successful) {
            this.completer.setResult((Void)null);
        }
        else {
            this.completer.setError((Exception)task.getException());
        }
    }
}
