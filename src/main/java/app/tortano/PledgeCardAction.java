/*
 * Carries one post for two uses: as a view action it opens the post in PLEDGE mode, and as a
 * result listener it maps a Boolean to a post event.
 */
package app.tortano;

import app.discussion.model.PostModel;
import callbacks.ResultListener;
import mvp.BasePresenter;
import mvp.View2;
import app.postaction.DeferredPostAction;
import app.post.PostDetailsEvents;

public final class PledgeCardAction implements BasePresenter.ViewAction, ResultListener {
    public PledgeCardAction(final PostModel circle) {
        this.circle = circle;
    }

    @Override
    public Object transform(Object data) {
        boolean empty = ((Boolean) data).booleanValue();
        PostModel post = circle;
        // True yields a content event that wraps a deferred action of type 3 for the post; false
        // yields a plain item event for the post.
        if (empty) {
            return new PostDetailsEvents.PostEvent.ContentEvent(new DeferredPostAction(3, post, null));
        }
        return new PostDetailsEvents.PostEvent.PostItemEvent(post);
    }

    @Override
    public void run(View2 view) {
        final TortaNoView view2 = (TortaNoView) view;
        final PostModel circle = this.circle;
        FeedPostAction action = FeedPostAction.PLEDGE;
        view2.openPostWithMode(circle, action);
    }

    public final PostModel circle;
}
