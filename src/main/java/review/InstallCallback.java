/*
 * Completes a TaskCompletionSource with a ReviewInfo built from the Bundle that reaches zzb.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.internal.zzg;
import com.google.android.play.core.review.internal.zzi;

public final class InstallCallback extends zzg {
    public final TaskCompletionSource callback;
    public final ReviewService service;
    public final zzi tag = new zzi("OnRequestInstallCallback");

    public InstallCallback(ReviewService reviewService, TaskCompletionSource taskSource) {
        this.service = reviewService;
        this.callback = taskSource;
    }

    /** The review service answered: the review info is handed on. */
    @Override
    public final void zzb(Bundle bundle) {
        tag.zzd("onGetLaunchReviewFlowInfo");
        // trySetResult leaves an already completed source unchanged, so any later reply is
        // dropped. If the Bundle lacks is_review_no_op, the flag reads as false.
        callback.trySetResult(ReviewInfo.zzc((PendingIntent) bundle.get("confirmation_intent"), bundle.getBoolean("is_review_no_op")));
    }
}
