/*
 * Immutable value holding a comment's text, the author's full name and photo URL, and whether
 * sending failed. All three strings are required; equality and hashing cover all four fields and
 * accept any OutgoingComment as the other side.
 */
package app.discussion.model;

public final class OutgoingCommentModel extends OutgoingComment {
    public final String commentText;
    public final String authorFullName;
    public final String authorPhotoUrl;
    public final boolean sendingFailed;

    /**
     * Checks run in order commentText, authorFullName, authorPhotoUrl, so the first null among
     * them names the exception; the boolean flag has no null case.
     */
    public OutgoingCommentModel(String commentText, String authorFullName,
            String authorPhotoUrl, boolean sendingFailed
    ) {
        if (commentText == null) {
            throw new NullPointerException("Null commentText");
        }
        this.commentText = commentText;
        if (authorFullName == null) {
            throw new NullPointerException("Null authorFullName");
        }
        this.authorFullName = authorFullName;
        if (authorPhotoUrl == null) {
            throw new NullPointerException("Null authorPhotoUrl");
        }
        this.authorPhotoUrl = authorPhotoUrl;
        this.sendingFailed = sendingFailed;
    }

    @Override
    public final String getAuthorFullName() {
        return authorFullName;
    }

    @Override
    public final String getAuthorPhotoUrl() {
        return authorPhotoUrl;
    }

    @Override
    public final String getCommentText() {
        return commentText;
    }

    @Override
    public final boolean isSendingFailed() {
        return sendingFailed;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any OutgoingComment through its getters, so a different OutgoingComment
        // implementation with the same four values counts as equal.
        if (o instanceof OutgoingComment) {
            OutgoingComment that = (OutgoingComment) o;
            return commentText.equals(that.getCommentText())
                    && authorFullName.equals(that.getAuthorFullName())
                    && authorPhotoUrl.equals(that.getAuthorPhotoUrl())
                    && sendingFailed == that.isSendingFailed();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three strings with multiply-by-1000003 and xor, then adds the flag as 1231 for
        // true or 1237 for false, so flipping sendingFailed alone changes the hash.
        return (((commentText.hashCode() ^ 1000003) * 1000003 ^ authorFullName.hashCode()) * 1000003
                ^ authorPhotoUrl.hashCode()) * 1000003 ^ (sendingFailed ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OutgoingCommentModel{commentText=" + commentText + ", authorFullName=" + authorFullName
                + ", authorPhotoUrl=" + authorPhotoUrl + ", sendingFailed=" + sendingFailed + "}";
    }

}
