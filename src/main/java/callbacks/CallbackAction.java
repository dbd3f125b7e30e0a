package callbacks;

import app.post.PostDetailsView;

import java.util.List;

import mvp.BasePresenter;
import mvp.View2;

/**
 * View actions chosen by kind. Kind 10 shows the comments of a post read from the cache on the
 * post details screen, before the network refresh replaces them.
 */
public final class CallbackAction implements BasePresenter.ViewAction {
    public final int kind;
    public final Object presenter;
    public final Object first;
    public final Object second;

    public CallbackAction(int kind, Object presenter, Object first, Object second) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(View2 view) {
        switch (kind) {
            case 10: {
                List comments = (List) first;
                ((PostDetailsView) view).showCircles(comments);
                return;
            }
            default:
                throw new IllegalStateException("CallbackAction kind " + kind + " is not written");
        }
    }
}
