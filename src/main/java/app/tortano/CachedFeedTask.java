/*
 * Continuation that runs after a circle feed request finishes. It first dispatches loading-state
 * action 28. On a failure it logs and tells the view through FlagCallback; otherwise it reads the
 * posts from cachedFeedSupplier and hands them, with the task and both flags, to
 * LoadedPostsCallback. It returns those posts, or null when the task faulted.
 */
package app.tortano;

import actions.LoadingStateAction;
import co.sylavik.shared.Ln;
import app.discussion.model.PostModel;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.List;

public final class CachedFeedTask implements Continuation {
    public CachedFeedTask(final TortaNoPresenter presenter, final boolean feedCircle, ValueHolder feedSupplier, ValueHolder countSupplier) {
        this.presenter = presenter;
        this.feedCircle = feedCircle;
        this.cachedFeedSupplier = feedSupplier;
        // fromRefresh is true for every instance, since no constructor argument sets it.
        fromRefresh = true;
        this.fallbackSupplier = countSupplier;
    }

    @Override
    public Object then(Task task) {
        final TortaNoPresenter presenter = this.presenter;
        final boolean feedCircle = this.feedCircle;
        final boolean fromRefresh = this.fromRefresh;
        final ValueHolder fallbackSupplier = this.fallbackSupplier;
        presenter.dispatch(new LoadingStateAction(28));
        List<PostModel> posts = null;
        if(task.isFaulted()) {
            Ln.w("TortaNoPresenter", task.getError(), "Cannot get circle feed from network for id: " + presenter.currentCircleId);
            presenter.runOnView(new FlagCallback(feedCircle));
        } else {
            posts = (List) this.cachedFeedSupplier.get();
            presenter.runOnView(new LoadedPostsCallback(presenter, task, posts, fromRefresh, feedCircle, fallbackSupplier));
        }

        return posts;

    }

    public final TortaNoPresenter presenter;
    public final boolean feedCircle;
    public final ValueHolder cachedFeedSupplier;
    public final boolean fromRefresh;
    public final ValueHolder fallbackSupplier;
}
