/*
 * Requests an in-app review flow through the ReviewService's ReviewManager and relays the outcome
 * to the callback source. The taskSource given to the constructor goes only to the superclass.
 */
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestReviewTask extends com.google.android.play.core.review.internal.zzj {
    public final TaskCompletionSource callback;
    public final ReviewService service;

    public RequestReviewTask(ReviewService reviewService, TaskCompletionSource taskSource, TaskCompletionSource callback) {
        super(taskSource);
        this.service = reviewService;
        this.callback = callback;
    }

    @Override
    public final void zza() {
        TaskCompletionSource taskSource = this.callback;
        ReviewService reviewService = this.service;
        reviewService.client.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                taskSource.trySetResult(task.getResult());
            } else {
                ReviewService.LOGGER.zzc(task.getException(), "error requesting in-app review for %s", reviewService.packageName);
                // The failure is wrapped in RuntimeException, so callers find the original error
                // as its cause. trySetException does nothing if the source is already complete.
                taskSource.trySetException(new RuntimeException(task.getException()));
            }
        });
    }
}
