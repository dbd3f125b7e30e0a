/*
 * Abstract presenter for CongratView screens that adds no state or behavior and only passes the
 * feed, analytics, auth and post-model dependencies up to LikePresenter.
 */
package congrat;

import analytics.AnalyticsTracker;
import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;
import app.postaction.LikePresenter;

import auth.UserAuthManager;

/**
 * A common super presenter for congrat views
 */
public abstract class BasePresenter<T extends CongratView> extends LikePresenter<T> {

    /**
     * Passes null for all four dependencies, so none of them is set.
     */
    protected BasePresenter() {
        super(null, null, null, null);
    }

    protected BasePresenter(FeedRepository feedRepository,
                            AnalyticsTracker analyticsTracker,
                            UserAuthManager userAuthManager,
                            PostModelFactory postModelFactory) {
        super(feedRepository, analyticsTracker, userAuthManager, postModelFactory);
    }
}
