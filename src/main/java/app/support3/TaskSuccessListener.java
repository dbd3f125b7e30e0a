package app.support3;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Optional;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import tasks.TaskCompletionSource;

/**
 * Passes a task's success result to the completion source.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    public final int kind;
    public final TaskCompletionSource callback;

    public TaskSuccessListener(TaskCompletionSource callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 0 expects a String result. Every other kind, including unknown values, expects a
        // PendingDynamicLinkData, and a result of another type throws ClassCastException.
        switch (kind) {
            case 0:
                callback.setResult((String) result);
                break;
            case 1:
            default:
                Uri photoUrl = null;
                PendingDynamicLinkData userResponse = (PendingDynamicLinkData) result;
                // A null response or link each end as Optional.empty(), so kind 1 always
                // delivers an Optional.
                if (userResponse != null) {
                    photoUrl = userResponse.getLink();

                    // Empty when the response carries no URL
                    callback.setResult(Optional.ofNullable(photoUrl));
                } else {
                    callback.setResult(Optional.empty());
                }
                break;
        }
    }
}
