/*
 * Continuation that handles three steps of loading posts, chosen by type. Type 0 passes a post
 * list through postRepository and wraps the result in a completed task. Type 1 turns a DravoVio
 * result into a top-bar load for the presenter's current feed. Other types end a network load.
 */
package feed2;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import tasks.Continuation;
import tasks.Task;
import app.task.TaskPropagator;

import java.util.List;

public final class FeedPostsCallback implements Continuation {


    // Selects which step of the feed loading this continuation performs
    public final int type;
    public final FeedPresenter presenter;

    public FeedPostsCallback(FeedPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public Object then(Task task) {
        switch (type) {
            case 0: {
                List posts = (List) task.getResult();
                List newList = presenter.postRepository.transform(0, posts);
                // The list is already transformed, so it is returned as an already completed task.
                return Task.forResult(newList);
            }
            case 1:
                // The result must be a DravoVio, and presenter.feed is read at this moment, not
                // when the chain was built.
                return presenter.loadFeedTopBar(presenter.feed, (DravoVio) task.getResult());
            default:
                if (task.isCancelled()) {
                    Task.call(new FeedCancelTask(presenter, 0));
                    Ln.w("FeedPresenter", task.getError(), "Cannot load posts from the network");
                }
                // The outcome is passed on through TaskPropagator, so callers still see it whether
                // or not it was cancelled.
                return task.continueWith(new TaskPropagator(task));
        }
    }


}
