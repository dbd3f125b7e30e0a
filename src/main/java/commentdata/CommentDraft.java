package commentdata;

/**
 * A comment being written: the post it answers and the comment it replies to, if any.
 */
public final class CommentDraft {
    public final String postId;
    public final String replyToId;

    public CommentDraft(String postId, String replyToId) {
        this.postId = postId;
        this.replyToId = replyToId;
    }
}
