package review;

import logging.PlayCoreLogger;

import playcore.RemoteCallbackStub;
import reviewtasks.ReviewTaskSource;

/**
 * Binder callback handed to requestInAppReview, carrying the service and the task source it
 * reports to.
 */
public final class InstallCallback extends RemoteCallbackStub {
    public final ReviewTaskSource callback;
    public final ReviewService service;
    public final PlayCoreLogger tag = new PlayCoreLogger("OnRequestInstallCallback");

    public InstallCallback(ReviewService reviewService, ReviewTaskSource taskSource) {
        this.service = reviewService;
        this.callback = taskSource;
    }
}
