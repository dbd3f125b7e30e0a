/*
 * Last step of AggregatedFeedPresenter.loadFeedPage. After a failed load it logs a warning and
 * posts a ViewUpdateCallback carrying the cache flag. After a successful one it posts a
 * FeedRefreshCallback with the loaded list. It returns that list, or null after a failure.
 */
package app.tortano;

import co.sylavik.shared.Ln;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

public final class AggregatedFeedLoadHandler implements Continuation {
    public final AggregatedFeedPresenter presenter;
    public final boolean isForced;
    public final boolean fromCache;

    public AggregatedFeedLoadHandler(AggregatedFeedPresenter aggregatedFeedPresenter, boolean z, boolean z2) {
        this.presenter = aggregatedFeedPresenter;
        // The second argument is fromCache and the third is isForced. loadFeedPage passes its
        // isRefresh flag as isForced.
        this.fromCache = z;
        this.isForced = z2;
    }

    @Override
    public final Object then(Task task2) {
        AggregatedFeedPresenter aggregatedFeedPresenter = this.presenter;
        List list = null;
        if (task2.isFaulted()) {
            Ln.w("AggregatedFeedPresenter", task2.getError(), "Cannot get aggregated feed from network.");
            aggregatedFeedPresenter.runOnView(new ViewUpdateCallback(this.fromCache, 0));
        } else {
            list = (List) task2.getResult();
            // FeedRefreshCallback receives fromCache as its isRefresh and isForced as its
            // isFirstPage. A refresh load is therefore applied to the view as a first page.
            aggregatedFeedPresenter.runOnView(new FeedRefreshCallback(aggregatedFeedPresenter, this.fromCache, this.isForced, list));
        }
        return list;
    }
}
