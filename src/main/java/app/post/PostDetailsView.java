/*
 * View contract that presenters drive through runOnView actions. PresenterAction calls
 * showCommentState and showComment, and PostActionTask calls showReplies. The remaining methods
 * cover input, keyboard, loading, errors, dialogs and report screens.
 */
package app.post;

import java.util.List;

import app.discussion.model.FeedMenuItemType;
import app.discussion.model.OutgoingComment;
import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import mvp.View;

public interface PostDetailsView extends View {
    void clearInput();

    void finishScreen();

    void hideKeyboard();

    void hideLoading();

    void scrollToTop();

    void setLikeEnabled(boolean z);

    void show(String str);

    void showCircles(List<PostBase> list);

    void showComment(PostModel postModel);

    void showCommentOf(ReportReason reportReason, PostModel postModel);

    void showCommentState(PostModel postModel);

    void showDialog();

    void showEmpty();

    void showError(String str);

    void showLikeState(PostModel postModel);

    void showPostHeader(OutgoingComment outgoingComment);

    void showProgress();

    /**
     * PostActionTask calls this right after setting the presenter's currentPost to the same post.
     */
    void showReplies(PostModel postModel);

    void showRetry();

    void showTags(PostBase postBase, FeedMenuItemType[] feedMenuItemTypeArr);

    void showUserProfile(PostBase postBase, ReportReason reportReason);
}
