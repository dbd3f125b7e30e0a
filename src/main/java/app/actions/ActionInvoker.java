/*
 * Kotlin no-argument function. When invoked, it treats its target as a comment screen and forwards
 * the screen's comment view model to the screen's post listener, if one is set. It always returns
 * null.
 */
package app.actions;

import app.circles.viewmodel.CommentViewModel;
import app.circles.viewmodel.PostListener;

import app.comment.CommentScreen;
import app.comment.CommentScreenTarget;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    public final Target2 target;

    public ActionInvoker(Target2 target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target must be a CommentScreenTarget; any other Target2 fails here with
        // ClassCastException.
        CommentScreen commentScreen = (CommentScreenTarget) this.target;
        PostListener postListener = commentScreen.postListenerTarget;
        CommentViewModel commentViewModel = commentScreen.commentTarget;
        if (postListener != null) {
            postListener.onCommentClicked(commentViewModel);
        }
        return null;
    }

    public interface Target2 {
    }
}
