/*
 * Continuation with two roles, chosen by caseIndex. Case 0 handles failure of the preceding task.
 * For a "Bad words detected" message it refreshes the post and hands the text to a view callback.
 * For any other failure it swaps the presenter's pendingComment for a copy flagged as failed and
 * dispatches a view update. The default case builds a new, unflagged pendingComment from the
 * FeedContext result.
 */
package app.post;

import app.backend.TaggedCallback;
import co.sylavik.shared.util.RuntimeAssert;
import app.discussion.model.OutgoingCommentModel;
import app.loader.Dispatcher;
import tasks.Continuation;
import tasks.Task;

public final class CommentSendContinuation implements Continuation {
    public final int caseIndex;
    public final PostDetailsPresenterImpl presenter;
    public final String text;

    public CommentSendContinuation(PostDetailsPresenterImpl postDetailsPresenter2, String str, int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = postDetailsPresenter2;
        this.text = str;
    }

    @Override
    public final Object then(Task task) {
        switch (caseIndex) {
            case 0: {
                if (task.isFaulted()) {
                    // Failure is expected only while a pending comment exists. The null check
                    // below still guards the update if one does not.
                    RuntimeAssert.assertNonNull(presenter.pendingComment, "outgoingComment should be available at this moment.");
                    // The error message can be null, so the contains check is guarded first.
                    String message = task.getError().getMessage();
                    if (message != null && message.contains("Bad words detected")) {
                        presenter.refreshPost();
                        presenter.runOnView(new TaggedCallback(text, 5));
                    } else {
                        // Keep the pending comment but mark it as failed
                        OutgoingCommentModel outgoingComment = presenter.pendingComment;
                        if (outgoingComment != null) {
                            // Text, author name and photo are kept. The last argument is true
                            // here, while the default branch creates the model with false.
                            presenter.pendingComment = new OutgoingCommentModel(outgoingComment.commentText, outgoingComment.authorFullName, outgoingComment.authorPhotoUrl, true);
                            presenter.runOnView(new Dispatcher(presenter, 16));
                        }
                    }
                }
                // Case 0 returns the incoming task unchanged, whether it succeeded or failed.
                return task;
            }
            default: {
                // The task result must be a FeedContext, such as UserInfo. The new model is both
                // stored on the presenter and returned.
                PostDetailsPresenterImpl.FeedContext userInfo = (PostDetailsPresenterImpl.FeedContext) task.getResult();
                String fullName = userInfo.getFullName();
                String photoUrl = userInfo.getPhotoUrl();
                return presenter.pendingComment = new OutgoingCommentModel(text, fullName, photoUrl, false);
            }
        }
    }
}
