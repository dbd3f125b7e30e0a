package comments;

import commentdata.CommentDraft;

import mvp.View2;

/**
 * Screen listing the comments of a post, with an input for a new one.
 */
public interface CommentsView extends View2 {

    /** Puts the text into the comment input for the given draft. */
    void showDraft(String text, CommentDraft draft);
}
