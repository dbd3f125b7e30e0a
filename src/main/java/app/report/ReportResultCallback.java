package app.report;

import analytics.Analytics;

import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import app.post.PostDetailsPresenterImpl;
import app.post.PostDetailsView;
import app.postaction.LikePresenter;
import app.postaction.PostActionView;

import callbacks.Consumer2;

import co.sylavik.shared.Ln;

import mvp.BasePresenter;

/**
 * Outcome of a report request, chosen by kind. Kind 3 is a sent post report on the post details
 * screen: it is tracked and the view says it was sent. Kinds 4 (a comment report on the details
 * screen) and 13 (a post report from a post list) are failures: they are logged and the view
 * offers to send the same report again.
 */
public final class ReportResultCallback implements Consumer2 {
    public final int kind;
    public final Object presenter;
    public final Object first;
    public final Object second;

    public ReportResultCallback(int kind, Object presenter, Object first, Object second) {
        this.kind = kind;
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 3: {
                PostDetailsPresenterImpl detailsPresenter = (PostDetailsPresenterImpl) presenter;
                ReportReason reason = (ReportReason) first;
                PostModel post = (PostModel) second;
                detailsPresenter.runOnView((BasePresenter.ViewAction) view -> ((PostDetailsView) view).showDialog());
                detailsPresenter.analytics.track("Feed Post Reported", new Analytics.EventProperties("Type", reason.label, "Id", post.getId()));
                return;
            }
            case 4: {
                PostDetailsPresenterImpl detailsPresenter = (PostDetailsPresenterImpl) presenter;
                PostBase comment = (PostBase) first;
                ReportReason reason = (ReportReason) second;
                Ln.e("PostDetailsPresenter", (Exception) value, "Failed to report comment %s", comment.getId());
                detailsPresenter.runOnView((BasePresenter.ViewAction) view -> ((PostDetailsView) view).showUserProfile(comment, reason));
                return;
            }
            case 13: {
                LikePresenter likePresenter = (LikePresenter) presenter;
                PostModel post = (PostModel) first;
                ReportReason reason = (ReportReason) second;
                Ln.e("LikePresenter", (Exception) value, "Failed to report post %s", post.getKey());
                likePresenter.runOnView((BasePresenter.ViewAction) view -> ((PostActionView) view).showPostCard(reason, post));
                return;
            }
            default:
                throw new IllegalStateException("ReportResultCallback kind " + kind + " is not written");
        }
    }
}
