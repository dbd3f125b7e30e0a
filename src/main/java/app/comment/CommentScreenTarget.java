package app.comment;

import app.actions.ActionInvoker;
import app.circles.viewmodel.CommentViewModel;
import app.circles.viewmodel.PostListener;

/**
 * A comment screen that an ActionInvoker acts on: invoking it forwards the comment click to the
 * post listener.
 */
public class CommentScreenTarget extends CommentScreen implements ActionInvoker.Target2 {

    public CommentScreenTarget(PostListener postListenerTarget, CommentViewModel commentTarget) {
        super(postListenerTarget, commentTarget);
    }
}
