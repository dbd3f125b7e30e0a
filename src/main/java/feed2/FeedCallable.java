package feed2;

import java.util.concurrent.Callable;

import challenge.Challenge;

import app.coaching7.CoachingActionDispatcher;

/**
 * Background step; type 0 yields the joined feed (an Optional Challenge), other types dispatch an action.
 */
public final class FeedCallable implements Callable<Object> {


    public final int type;
    public final FeedPresenter presenter;

    public FeedCallable(FeedPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        switch (type) {
            case 0:
                // Empty when nothing has been stored.
                return presenter.feedStore.getLastJoinedFeedId();
            default:
                // Returns null after dispatching, so callers get no id from this branch.
                presenter.runOnView(new CoachingActionDispatcher(16));
                return null;
        }
    }


}
