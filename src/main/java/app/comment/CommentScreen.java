package app.comment;

import app.circles.viewmodel.CommentViewModel;
import app.circles.viewmodel.PostListener;

/**
 * A comment as a screen shows it: the comment's view model and the post listener its clicks go
 * to. The listener is null while none is attached.
 */
public class CommentScreen {
    public final PostListener postListenerTarget;
    public final CommentViewModel commentTarget;

    public CommentScreen(PostListener postListenerTarget, CommentViewModel commentTarget) {
        this.postListenerTarget = postListenerTarget;
        this.commentTarget = commentTarget;
    }
}
