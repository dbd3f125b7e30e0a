package review;

import android.os.RemoteException;

import playcore.RemoteTask;
import playcore.ReviewBinderService;
import playcore.extras.RequestExtras;
import reviewtasks.ReviewTaskSource;

public final class RequestReviewTask extends RemoteTask {
    public final ReviewTaskSource callback;
    public final ReviewService service;

    /**
     * taskSource goes to the superclass, while callback is the source this task completes; they
     * may differ.
     */
    public RequestReviewTask(ReviewService reviewService, ReviewTaskSource taskSource, ReviewTaskSource callback) {
        super(taskSource);
        this.service = reviewService;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        ReviewTaskSource taskSource = this.callback;
        ReviewService reviewService = this.service;
        // Needs service.client to be set, which ReviewService does only when the review service is
        // available.
        try {
            ((ReviewBinderService) reviewService.client.service).requestInAppReview(reviewService.packageName, RequestExtras.create(), new InstallCallback(reviewService, taskSource));
        } catch (RemoteException e) {
            ReviewService.LOGGER.logError(e, "error requesting in-app review for %s", reviewService.packageName);
            taskSource.setException(new RuntimeException(e));
        }
    }
}
