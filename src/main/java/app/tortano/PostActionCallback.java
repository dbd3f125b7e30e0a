/*
 * View action that applies one post to the view according to its mode. Mode 0 opens the post on a
 * TortaNoView in LIKE mode, mode 1 shows it as liked on a PostActionView, and any other value
 * hides it as a skill item on a HomeView. The view must be of the type the chosen mode casts to.
 */
package app.tortano;

import app.discussion.model.PostModel;
import app.home.HomeView;
import app.postaction.PostActionView;

import mvp.BasePresenter;
import mvp.View2;

public final class PostActionCallback implements BasePresenter.ViewAction {
    public final int actionType;
    public final PostModel post;

    public PostActionCallback(PostModel postModel, int i) {
        this.actionType = i;
        this.post = postModel;
    }

    @Override
    public final void run(View2 view) {
        switch (this.actionType) {
            case 0:
                ((TortaNoView) view).openPostWithMode(this.post, FeedPostAction.LIKE);
                return;
            case 1:
                ((PostActionView) view).showPostLiked(this.post);
                return;
            default:
                ((HomeView) view).hideSkillItem(this.post);
                return;
        }
    }
}
