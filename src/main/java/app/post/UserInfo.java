/*
 * Holds a non-null full name and photo URL as a FeedContext. CommentSendContinuation reads these
 * two getters to build the pending comment.
 */
package app.post;

public final class UserInfo extends PostDetailsPresenterImpl.FeedContext {
    public final String fullName;
    public final String photoUrl;

    /**
     * Both values must be non-null. Empty strings pass the checks.
     */
    public UserInfo(String fullName, String photoUrl) {
        if (fullName == null) {
            throw new NullPointerException("Null fullName");
        }
        this.fullName = fullName;
        if (photoUrl == null) {
            throw new NullPointerException("Null photoUrl");
        }
        this.photoUrl = photoUrl;
    }

    @Override
    public final String getFullName() {
        return fullName;
    }

    @Override
    public final String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equals any FeedContext with equal getter values, not only another UserInfo.
        if (o instanceof PostDetailsPresenterImpl.FeedContext) {
            PostDetailsPresenterImpl.FeedContext that = (PostDetailsPresenterImpl.FeedContext) o;
            return fullName.equals(that.getFullName()) && photoUrl.equals(that.getPhotoUrl());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003 and multiplied by 1000003, then XORed with the photo
        // URL hash.
        return (fullName.hashCode() ^ 1000003) * 1000003 ^ photoUrl.hashCode();
    }

    @Override
    public final String toString() {
        // Builds "UserInfo{fullName=..., photoUrl=...}".
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("UserInfo{fullName=").append(fullName).append(", photoUrl="), photoUrl, "}");
    }
}
