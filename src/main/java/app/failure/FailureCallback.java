/*
 * Acts as a callback whose behaviour is picked by kind; accept casts the stored presenter and the
 * two values to the types that kind expects. For kind 13 the presenter is the post details
 * presenter, first is the post, second is the report reason, and the accepted value is the
 * exception.
 */
package app.failure;

import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import callbacks.Consumer2;
import co.sylavik.shared.Ln;
import mvp.BasePresenter;

/**
 * Failure callbacks told apart by kind. Kind 13: a post report failed; it is logged and the view
 * offers to send it again.
 */
public final class FailureCallback implements Consumer2 {
    public final int kind;
    public final Object presenter;
    public final Object first;
    public final Object second;

    public FailureCallback(int kind, Object presenter, Object first, Object second) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 13: {
                PostDetailsPresenterImpl detailsPresenter = (PostDetailsPresenterImpl) presenter;
                PostModel post = (PostModel) first;
                ReportReason reason = (ReportReason) second;
                // Logs the post id with the exception; the cast needs the accepted value to be an
                // Exception.
                Ln.e("PostDetailsPresenter", (Exception) value, "Failed to report post %s", post.getId());
                // Runs against the attached view, handing back the same reason and post.
                detailsPresenter.runOnView((BasePresenter.ViewAction) view -> ((PostDetailsView) view).showCommentOf(reason, post));
                return;
            }
            default:
                // Other kinds throw when the callback fires, not when it is built.
                throw new IllegalStateException("FailureCallback kind " + kind + " is not written");
        }
    }
}
