/*
 * Routes three different callback styles onto one TaskCompletionSource. The failure listener fails
 * the task with the exception, the app-link callback completes it with an optional target uri, and
 * the billing acknowledge listener completes it with NotificationEvent.INSTANCE. The kind field is
 * read only on the failure path.
 */
package app.support3;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import co.sylavik.shared.Ln;
import com.google.android.gms.tasks.OnFailureListener;
import events.NotificationEvent;
import logging.LazyUtils;
import tasks.TaskCompletionSource;

import java.util.Objects;

public final class CompletionForwarder implements OnFailureListener, com.facebook.applinks.b_2.a_2, AcknowledgePurchaseResponseListener {
    public final int kind;

    public CompletionForwarder(TaskCompletionSource target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onFailure(Exception exception) {
        int kind = this.kind;
        TaskCompletionSource target = this.target;
        // Kind 0 and every other kind pass the exception to setError unchanged.
        switch (kind) {
            case 0:
                target.setError(exception);
                return;
            default:
                target.setError(exception);
                return;
        }
    }
    /** The deferred Facebook app link: its target uri, or empty when there is none. */
    @Override
    public final void a(com.facebook.applinks.b_2 appLinkData) {
        this.target.setResult(java.util.Optional.ofNullable(appLinkData).map(data -> data.targetUri));
    }
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        // A null result throws NullPointerException here, before any logging or completion.
        Objects.requireNonNull(result);
        // A non-OK acknowledgement is only logged with its debug message, and the task still
        // completes with a result below, so callers never receive the billing error as a task
        // failure.
        if (result.getResponseCode() != com.android.billingclient.api.BillingClient.BillingResponseCode.OK) {
            Ln.e("AndroidPurchaseRestoreManager", "acknowledgePurchase failed: " + result.getDebugMessage());
        }
        NotificationEvent notificationEvent = NotificationEvent.INSTANCE;
        this.target.setResult(notificationEvent);
    }
    /**
     * The single task source that each callback of this instance completes; the creator reads its
     * task.
     */
    public final TaskCompletionSource target;
}
