/*
 * Abstract presenter that adds like and unlike handling to PostListPresenter; subclasses supply
 * likePost, unlikePost and markUnliked. It holds one pending PostAction, which saveState and
 * restoreState carry under the key deferredPostAction. tryResumePending replays an action with
 * hash value 0 as a like. A like starts a background ForceSignOutTask whose result goes to a
 * DispatchCallback. An unlike shows an unliked copy of the post at once, then calls unlikePost and
 * continues with a TaskDispatcher that gets both the original and the changed post.
 */
package app.postaction;

import co.sylavik.shared.util.RuntimeAssert;

import onboarding3.TaskDispatcher;
import onboarding3.TaskDispatcher2;

import java.util.HashMap;
import java.util.Map;

import app.discussion.model.PostModel;
import app.discussion.model.PostModelFactory;
import app.discussion.model.ReportReason;

import app.dispatch5.FeedTypeUtils;

import app.callbacks3.DispatchCallback;

import app.feed.FeedRepository;

import analytics.AnalyticsTracker;

import auth.ForceSignOutTask;
import auth.UserAuthManager;

import post.list.PostListPresenter;

import app.report.ReportResultCallback;

import tasks.Task;
import tasks.Continuation;

public abstract class LikePresenter<T extends PostActionView> extends PostListPresenter<T> {
    public final AnalyticsTracker analytics;
    public final FeedRepository dependencies;
    public final UserAuthManager likeRepository;
    public final PostModelFactory postHelper;
    /**
     * Holds at most one deferred action; saveState writes it only when it is non-null.
     */
    public PostAction pendingAction;
    
    public LikePresenter(final FeedRepository dependencies, final AnalyticsTracker analytics, final UserAuthManager likeRepository, final PostModelFactory postHelper) {
        this.dependencies = dependencies;
        this.analytics = analytics;
        this.likeRepository = likeRepository;
        this.postHelper = postHelper;
    }
    
    @Override
    public final void onCommentsLoaded(final ReportReason reason, final PostModel post) {
        // Sends the post key and the reason's label through remoteApi.addLike. Both subscriber
        // callbacks are bound to this presenter, the post and the reason.
        this.dependencies.remoteApi.addLike(post.getKey(), reason.label).subscribe(new TaskDispatcher2(22, this, reason, post), new ReportResultCallback(13, this, post, reason));
    }
    
    @Override
    public final Map<String, Object> saveState() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        final PostAction pendingAction = this.pendingAction;
        if (pendingAction != null) {
            hashMap.put("deferredPostAction", pendingAction);
        }
        return hashMap;
    }
    
    @Override
    public final void restoreState(final HashMap hashMap) {
        // A missing key, or a value of another type, leaves pendingAction unchanged.
        final Object value = hashMap.get("deferredPostAction");
        if (value instanceof PostAction) {
            this.pendingAction = (PostAction)value;
        }
    }
    
    @Override
    public void onLikeClicked(final PostModel post) {
        // A post whose isHidden() is true is treated as already liked: no request is sent, and
        // only a debug crash is raised.
        if (!post.isHidden()) {
            Task.callInBackground(new ForceSignOutTask(this.likeRepository, 3)).onSuccess((Continuation) completed -> { new DispatchCallback(21, this, post).accept(completed.getResult()); return null; });
            return;
        }
        RuntimeAssert.crashInDebug("Add Like request for a post already liked.");
    }
    
    @Override
    public final void onUnlikeClicked(final PostModel post) {
        // The reverse rule for unliking: only a post with isHidden() true goes on.
        if (!post.isHidden()) {
            RuntimeAssert.crashInDebug("Delete Like request for a post not liked.");
            return;
        }
        // The view receives the unliked copy through PostActionTask kind 0 before the server call
        // is made.
        final PostModel liked = this.postHelper.setLiked(post, false);
        Task.call(new PostActionTask(this, liked, 0));
        this.unlikePost(liked).continueWith(new TaskDispatcher(7, this, post, liked));
    }
    
    public abstract void markUnliked(final PostModel p0);
    
    public abstract Task<Void> unlikePost(final PostModel p0);
    
    public abstract Task<Void> likePost(final PostModel p0);
    
    /** Runs a deferred like action; returns whether the action was handled. */
    public boolean tryResumePending(final PostAction postAction) {
        // Only an action whose FeedTypeUtils hash value is 0 is replayed as a like. Any other
        // action returns false, telling the caller it was not handled.
        if (FeedTypeUtils.hashValue(postAction.getAction()) == 0) {
            this.onLikeClicked(postAction.getPost());
            return true;
        }
        return false;
    }
}
