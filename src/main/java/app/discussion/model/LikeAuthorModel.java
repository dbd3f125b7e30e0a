/*
 * Immutable pair of id and photo URL; it is the NamedItem that PostModelFactory.setLiked appends
 * to a post's list of likers.
 */
package app.discussion.model;

public final class LikeAuthorModel extends NamedItem {
    public final String id;
    public final String photoUrl;

    /**
     * Both arguments are required; a null throws NullPointerException before the object exists,
     * which setLiked catches and turns into a DomainValidationException.
     */
    public LikeAuthorModel(String id, String photoUrl) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (photoUrl == null) {
            throw new NullPointerException("Null photoUrl");
        }
        this.photoUrl = photoUrl;
    }

    @Override
    public final String getId() {
        return id;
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
        // Equal to any NamedItem whose id and photo URL both match.
        if (o instanceof NamedItem) {
            NamedItem that = (NamedItem) o;
            return id.equals(that.getId()) && photoUrl.equals(that.getPhotoUrl());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (id.hashCode() ^ 1000003) * 1000003 ^ photoUrl.hashCode();
    }

    @Override
    public final String toString() {
        return "LikeAuthorModel{id=" + id + ", photoUrl=" + photoUrl + "}";
    }
}
