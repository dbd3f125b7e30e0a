package dispatch;

import app.discussion.model.PostModel;
import app.ordering.DefaultItemOrdering;
import app.ordering.ItemOrderingListener;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import mvp.BasePresenter;
import mvp.View2;

/**
 * View actions chosen by kind. Kind 5: the ordering screen's loaded group. Kind 23: the post becomes the post details presenter's current post
 * and the screen shows it (as after a load), e.g. once its comment count has been brought in line
 * with the comments loaded.
 */
public final class DispatchAction implements BasePresenter.ViewAction {
    public final int kind;
    public final Object presenter;
    public final Object value;

    public DispatchAction(int kind, Object presenter, Object value) {
        this.kind = kind;
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 23: {
                PostModel post = (PostModel) value;
                ((PostDetailsPresenterImpl) presenter).currentPost = post;
                ((PostDetailsView) view).showReplies(post);
                return;
            }
            case 5: {
                // The ordering screen shows the group and its items once both are loaded.
                DefaultItemOrdering ordering = (DefaultItemOrdering) presenter;
                ((ItemOrderingListener) view).onGroupItemsLoaded(ordering.currentGroup, ordering.items);
                return;
            }
            default:
                throw new IllegalStateException("DispatchAction kind " + kind + " is not written");
        }
    }
}
