/*
 * Callable that posts one view update for a post through the presenter's runOnView. Kind 0 runs a
 * PostActionCallback with selector 1, and every other kind runs a PresenterAction with selector 2.
 * Both branches return null.
 */
package app.postaction;

import java.util.concurrent.Callable;

import app.discussion.model.PostModel;

import app.post.PresenterAction;

import app.tortano.PostActionCallback;

import mvp.BasePresenter;

public final class PostActionTask implements Callable {
    public final int kind;
    public final LikePresenter presenter;
    public final PostModel post;
    
    public PostActionTask(final LikePresenter presenter, final PostModel post, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.post = post;
    }
    
    @Override
    public final Object call() {
        final int kind = this.kind;
        final PostModel post = this.post;
        final BasePresenter presenter = this.presenter;
        // default comes first in the source, but it catches every kind except 0; LikePresenter
        // passes 0 when unliking.
        switch (kind) {
            default: {
                presenter.runOnView(new PresenterAction(post, 2));
                return null;
            }
            case 0: {
                presenter.runOnView(new PostActionCallback(post, 1));
                return null;
            }
        }
    }
}
