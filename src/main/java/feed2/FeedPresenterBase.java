/*
 * Abstract base for feed presenters: a LikePresenter bound to FeedView that forwards its four
 * dependencies to LikePresenter. Subclasses must supply setRefreshing and loadPosts.
 */
package feed2;

import analytics.AnalyticsTracker;

import app.discussion.model.PostModelFactory;
import app.feed.FeedRepository;
import app.postaction.LikePresenter;

import auth.UserAuthManager;

public abstract class FeedPresenterBase extends LikePresenter<FeedView> {


    protected FeedPresenterBase() {
        // All four dependencies passed up are null.
        super(null, null, null, null);
    }

    protected FeedPresenterBase(FeedRepository feedRepository, AnalyticsTracker analytics, UserAuthManager session,
                                PostModelFactory postModelFactory) {
        super(feedRepository, analytics, session, postModelFactory);
    }

    public abstract void setRefreshing(boolean shouldShow);

    public abstract void loadPosts();
}
