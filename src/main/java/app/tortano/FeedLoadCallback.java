/*
 * Continuation shared by two AggregatedFeedPresenter paths. Mode 0, used after onRefresh, posts a
 * ViewUpdate built from the finished task and returns null. Any other mode, used by refresh,
 * converts the task's list through transformPosts with version 0.
 */
package app.tortano;

import app.presenter3.ViewUpdate;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

public final class FeedLoadCallback implements Continuation {
    public final int type;
    public final AggregatedFeedPresenter presenter;

    public FeedLoadCallback(AggregatedFeedPresenter aggregatedFeedPresenter, int i) {
        this.type = i;
        this.presenter = aggregatedFeedPresenter;
    }

    @Override
    public final Object then(Task task2) {
        switch (this.type) {
            case 0:
                this.presenter.runOnView(new ViewUpdate(1, task2));
                return null;
            default:
                // Runs on the background executor in refresh, so the conversion stays off the UI
                // thread.
                return this.presenter.transformPosts(0, (List) task2.getResult());
        }
    }
}
