/*
 * Abstract contract for the post details presenter, which drives a PostDetailsView through
 * BasePresenter. Comment and post actions take a PostModel. Blocking and reports on a base post
 * take a PostBase. Report actions also take a ReportReason.
 */
package app.post;

import app.discussion.model.PostBase;
import app.discussion.model.PostModel;
import app.discussion.model.ReportReason;
import mvp.BasePresenter;

public abstract class PostDetailsPresenter extends BasePresenter<PostDetailsView> {

    public abstract void deleteComment(PostModel post);

    /** The comment input was tapped. */
    public abstract void onCommentInputClicked();

    /** The comment input took focus. */
    public abstract void onCommentInputFocused();

    public abstract void flagComment(PostModel post, String str);

    /**
     * CommentSendContinuation calls this when a send fails with a "Bad words detected" message.
     */
    public abstract void refreshPost();

    public abstract void sendReport(PostBase postBase, ReportReason reportReason);

    public abstract void replyToComment(PostModel post, String str);

    public abstract void likeComment(PostModel post);

    public abstract void submitComment(String str, String str2);

    public abstract void reportPost(PostModel post);

    public abstract void sendPostReport(ReportReason reportReason, PostModel post);

    public abstract void sendReply(String customPayload, String commentId);

    public abstract void requestSubmitComment(String userId, String reportReason);

    public abstract void blockUser(PostBase post);

    public abstract void loadInitialData();

    public abstract void changeName(String userId, String reportReason);

    /**
     * Takes the post whose comments are loaded.
     */
    public abstract void loadComments(PostModel comment);
}
