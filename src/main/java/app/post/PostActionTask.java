/*
 * Callable that turns one post into one of three view actions, chosen by caseIndex. Each case
 * returns null.
 */
package app.post;

import app.discussion.model.PostModel;
import mvp.BasePresenter;

import java.util.concurrent.Callable;

public final class PostActionTask implements Callable {
    public final int caseIndex;
    public final PostDetailsPresenterImpl presenter;
    public final PostModel PostModel;

    public PostActionTask(PostDetailsPresenterImpl postDetailsPresenter2, PostModel PostModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
        this.PostModel = PostModel;
    }

    @Override
    public final Object call() {
        switch (caseIndex) {
            case 0: {
                // The loaded post becomes the presenter's current post and the screen shows it.
                final PostDetailsPresenterImpl presenter = this.presenter;
                final PostModel post = this.PostModel;
                presenter.runOnView((BasePresenter.ViewAction) view -> {
                    // currentPost is set inside the view action, just before the view shows
                    // replies for that same post.
                    presenter.currentPost = post;
                    ((PostDetailsView) view).showReplies(post);
                });
                return null;
            }
            case 1:
                // Cases 1 and 2 wrap the post in PresenterAction cases 0 and 1: comment state,
                // then comment.
                this.presenter.runOnView(new PresenterAction(this.PostModel, 0));
                return null;
            default:
                this.presenter.runOnView(new PresenterAction(this.PostModel, 1));
                return null;
        }
    }
}
