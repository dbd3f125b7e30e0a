package feed2;

import androidx.annotation.NonNull;

import app.tortano.FeedRefreshCallback;
import mvp.BasePresenter;
import mvp.View2;
import tasks.Task;

import co.sylavik.shared.data.DravoVio;

/**
 * View action that applies a loaded DravoVio and then starts the next background load.
 */
public final class FeedViewUpdater implements BasePresenter.ViewAction {

    public final FeedPresenter presenter;
    public final Task loadResult;
    public final boolean refreshing;
    public final boolean showLoading;

    public FeedViewUpdater(FeedPresenter presenter, Task loadResult, boolean refreshing, boolean showLoading) {
        this.presenter = presenter;
        this.loadResult = loadResult;
        this.refreshing = refreshing;
        this.showLoading = showLoading;
    }

    @Override
    public void run(@NonNull View2 v) {
        FeedView view = (FeedView) v;
        // The task result must be a non-null DravoVio, or getCtaColor throws.
        DravoVio feed = (DravoVio) loadResult.getResult();
        view.showFeedId(feed.getCtaColor());
        // Reads the last joined feed id off the calling thread, then continues with
        // FeedRefreshCallback type 1.
        Task.callInBackground(new FeedCallable(presenter, 0))
                .then(new FeedRefreshCallback(presenter, feed, refreshing, showLoading, 1));
    }


}
