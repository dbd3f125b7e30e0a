/*
 * Continuation with two roles, chosen by caseIndex. Case 0 follows a read of cached comments. It
 * logs a failed read. If the view is attached, it shows any cached comments and then returns the
 * network load from loadRemotePost. If the view is detached, it returns a completed null task. The
 * default case follows a like: it logs the error with the post id, or on success tracks "Feed Post
 * Liked".
 */
package app.post;

import co.sylavik.shared.Ln;

import java.util.List;

import analytics.Analytics;
import callbacks.CallbackAction;
import app.discussion.model.PostModel;
import tasks.Continuation;
import tasks.Task;

public final class LoadCommentsContinuation implements Continuation {
    public final int caseIndex;
    public final PostDetailsPresenterImpl presenter;
    /**
     * In case 0 this is the post whose comments load. In the default case it is the liked post.
     */
    public final PostModel comment;

    public LoadCommentsContinuation(PostDetailsPresenterImpl postDetailsPresenter2, PostModel PostModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
        this.comment = PostModel;
    }

    @Override
    public final Object then(Task task) {
        switch (caseIndex) {
            case 0: {
                if (task.isFaulted()) {
                    // A failed cache read is logged at info level only, and the network load below
                    // still runs.
                    Ln.i("PostDetailsPresenter", task.getError(), "Cannot load comments from cache");
                }
                Task result;
                if (!presenter.isViewAttached()) {
                    // With the view detached, there is no view update and no network request. A
                    // task already completed with null is returned instead.
                    result = Task.forResult(null);
                } else {
                    // Show cached comments first, then refresh them from the network
                    if (!task.isFaulted()) {
                        // On success the result must be a List of comments.
                        List comments = (List) task.getResult();
                        Ln.i("PostDetailsPresenter", "Loaded %d comments from cache", comments.size());
                        presenter.runOnView(new CallbackAction(10, presenter, comments, comment));
                    }
                    Ln.i("PostDetailsPresenter", "Getting list of comments from the network");
                    // This runs even when the cache read failed, so a failed cache falls back to
                    // the network alone.
                    result = presenter.loadRemotePost(comment);
                }
                return result;
            }
            default: {
                if (task.isFaulted()) {
                    Ln.e("PostDetailsPresenter", task.getError(), "Cannot add like for postId:" + comment.getId());
                } else {
                    // Tracking happens only on success. The event properties come from the
                    // presenter's loadingStrategy for this post.
                    Analytics.EventProperties properties = presenter.loadingStrategy.getAnalyticsProperties(comment);
                    presenter.analytics.track("Feed Post Liked", properties);
                }
                return null;
            }
        }
    }
}
