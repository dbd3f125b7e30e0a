/*
 * Continuation that setRefreshing runs after categories load. It hands the finished task to a
 * FeedViewUpdater on the view and always returns null.
 */
package feed2;

import tasks.Continuation;
import tasks.Task;

public final class FeedRefreshCallback implements Continuation {


    public final FeedPresenter presenter;
    public final boolean forceRefresh;
    /**
     * Always true, since the constructor takes no progress argument.
     */
    public final boolean showProgress;

    public FeedRefreshCallback(FeedPresenter presenter, boolean forceRefresh) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.showProgress = true;
    }

    @Override
    public Object then(Task task) {
        presenter.runOnView(new FeedViewUpdater(presenter, task, forceRefresh, showProgress));
        return null;
    }


}
