/*
 * Immutable FeedMember built from three non-null strings, with value equality against any
 * FeedMember. The constructor rejects nulls one field at a time, so equals, hashCode and toString
 * can dereference the fields without further checks.
 */
package feed.member;

public final class FeedMemberViewModel extends FeedMember {
    public final String id;
    public final String fullName;
    public final String photoUrl;

    /**
     * Throws NullPointerException naming the first null argument, checked in the order id,
     * fullName, photoUrl, so a partly built object is never returned.
     */
    public FeedMemberViewModel(String id, String fullName, String photoUrl) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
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
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedMember) {
            FeedMember that = (FeedMember) o;
            return id.equals(that.getId())
                    && fullName.equals(that.getFullName())
                    && photoUrl.equals(that.getPhotoUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((id.hashCode() ^ 1000003) * 1000003 ^ fullName.hashCode()) * 1000003 ^ photoUrl.hashCode();
    }

    @Override
    public String toString() {
        return "FeedMemberViewModel{id=" + id + ", fullName=" + fullName + ", photoUrl=" + photoUrl + "}";
    }
}
