/*
 * View action on one post. Case 0 calls showCommentState and case 1 calls showComment on a
 * PostDetailsView. Any other value treats the view as a PostActionView and calls showPost.
 */
package app.post;

import app.discussion.model.PostModel;
import mvp.BasePresenter;
import mvp.View;
import app.postaction.PostActionView;

public final class PresenterAction implements BasePresenter.ViewAction {
    public final int caseIndex;
    public final PostModel PostModel;

    public PresenterAction(PostModel PostModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.PostModel = PostModel;
    }

    @Override
    public final void run(mvp.View2 view) {
        // Each case casts the view, so the caseIndex must match the view's actual type or a
        // ClassCastException follows.
        switch (caseIndex) {
            case 0:
                ((PostDetailsView) view).showCommentState(this.PostModel);
                return;
            case 1:
                ((PostDetailsView) view).showComment(this.PostModel);
                return;
            default:
                ((PostActionView) view).showPost(this.PostModel);
                return;
        }
    }
}
