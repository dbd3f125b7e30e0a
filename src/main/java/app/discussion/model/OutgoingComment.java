package app.discussion.model;

/**
 * A comment the current user is sending: its text, its author and whether sending failed.
 */
public abstract class OutgoingComment {

    public abstract String getAuthorFullName();

    public abstract String getAuthorPhotoUrl();

    public abstract String getCommentText();

    public abstract boolean isSendingFailed();
}
