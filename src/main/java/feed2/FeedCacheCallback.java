package feed2;

import co.sylavik.shared.Ln;

import app.dispatch5.GoalActions;
import tasks.Continuation;
import tasks.Task;

import members2.LoadMembersUseCase;

/**
 * Continuation for cache, top-bar and member steps, chosen by type.
 */
public final class FeedCacheCallback implements Continuation {


    // Selects which step of the feed loading this continuation performs
    public final int type;
    public final FeedPresenter presenter;

    public FeedCacheCallback(FeedPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (type) {
            // On failure this logs and falls back through FeedCallable type 1. Otherwise it
            // dispatches Dispatcher 25 with the finished task.
            case 0:
                if (task.isFaulted()) {
                    Ln.i("FeedPresenter", task.getError(), "Cannot load posts from cache");
                    Task.call(new FeedCallable(presenter, 1));
                } else {
                    presenter.dispatch(new GoalActions(25, presenter, task));
                }
                return null;
            case 1:
                // The top bar is dispatched only once feedItem has been set.
                if (presenter.feedItem != null) {
                    presenter.dispatch(new GoalActions(17, presenter, null));
                }
                return null;
            default: {
                // The incoming result must be a LoadMembersUseCase.Params. Returning execute's
                // task lets the chain continue with its outcome.
                LoadMembersUseCase.Params request = (LoadMembersUseCase.Params) task.getResult();
                return presenter.loadMembersUseCase.loadMembers(request);
            }
        }
    }


}
