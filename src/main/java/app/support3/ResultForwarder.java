package app.support3;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.auth.AuthResult;
import tasks.TaskCompletionSource;

/**
 * Completes target with the success result. Kind 0 passes it as a String; any other kind unwraps an
 * AuthResult to its user, so a result of another type throws ClassCastException.
 */
public final class ResultForwarder implements OnSuccessListener {
    public final int kind;

    public ResultForwarder(TaskCompletionSource target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        TaskCompletionSource target = this.target;
        switch (kind) {
            case 0:
                target.setResult((String) result);
                return;
            case 1:
                target.setResult(((AuthResult) result).getUser());
                return;
            default:
                target.setResult(((AuthResult) result).getUser());
                return;
        }
    }
    public final TaskCompletionSource target;
}
