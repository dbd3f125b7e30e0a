/*
 * Serves TortaNoPresenter as both a view action and a consumer, keyed by one id string. As a
 * consumer, mode 0 posts a FeedDispatcher and reloads the feed for the id, and any other mode
 * posts a MultiActionCallback.
 */
package app.tortano;

import app.capture.MultiActionCallback;

import mvp.BasePresenter;
import mvp.View2;

import callbacks.Consumer2;

public final class PostErrorHandler implements Consumer2, BasePresenter.ViewAction {
    public final String postId;
    public final TortaNoPresenter presenter;
    public final int type;

    public PostErrorHandler(TortaNoPresenter tortaNoPresenter, String str, int i) {
        this.type = i;
        this.presenter = tortaNoPresenter;
        this.postId = str;
    }

    @Override
    public final void run(View2 view) {
        // The mode is not used here. Every instance run as a view action shows the second empty
        // state and then fetches the circle config for the id with false.
        TortaNoView tortaNoView = (TortaNoView) view;
        TortaNoPresenter tortaNoPresenter = this.presenter;
        tortaNoView.showEmptyState2();
        tortaNoPresenter.fetchCircleConfig(this.postId, false);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                TortaNoPresenter tortaNoPresenter = this.presenter;
                // The view action is posted before the feed load for the same id starts.
                tortaNoPresenter.runOnView(new FeedDispatcher(1));
                tortaNoPresenter.loadFeed(this.postId);
                return;
            default:
                TortaNoPresenter tortaNoPresenter2 = this.presenter;
                tortaNoPresenter2.runOnView(new MultiActionCallback(18, tortaNoPresenter2, this.postId));
                return;
        }
    }
}
