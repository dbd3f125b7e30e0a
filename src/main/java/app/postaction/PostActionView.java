/*
 * View contract that the post-action presenters drive. It covers loading, progress and error
 * display, the like button state, showing the post and its like state, and showing pending or
 * deferred actions.
 */
package app.postaction;

import mvp.View2;

import app.discussion.model.ReportReason;
import app.discussion.model.LoadingFeedModel;
import app.discussion.model.PostModel;

public interface PostActionView extends View2 {
    void close2();
    
    void hideError();
    
    void hideLoading();
    
    void setLikeButtonEnabled(boolean b);
    
    void showDeferredAction(LoadingFeedModel p0);
    
    void showEmptyState();
    
    void showError();
    
    void showLikeCount();
    
    void showPendingAction(LoadingFeedModel p0);
    
    void showPost(PostModel p0);
    
    void showPostCard(ReportReason p0, PostModel p1);
    
    void showPostLiked(PostModel p0);
    
    void showProgress();

    void stopRefreshing();
}
