/*
 * Base presenter for a post list over view type V. Subclasses must handle comments, refresh, like
 * and unlike, while onPostSelected is an optional hook.
 */
package post.list;

import app.discussion.model.ReportReason;
import app.discussion.model.PostModel;

import app.videocontent.BaseVideoContent;

import mvp.BasePresenter;

public abstract class PostListPresenter<V> extends BasePresenter<V> {

    /** Does nothing unless a presenter plays video posts. */
    public void onPostSelected(BaseVideoContent post) {
    }

    public abstract void onCommentsLoaded(ReportReason source, PostModel postId);

    public abstract void onRefresh();

    public abstract void onLikeClicked(PostModel postId);

    public abstract void onUnlikeClicked(PostModel postId);

}
