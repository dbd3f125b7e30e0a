/*
 * An immutable public preview of a user holding id, full name and photo URL, all of which must be
 * non-null at construction.
 */
package co.sylavik.shared.data;

public final class UserPublicPreviewModel extends UserPublicPreview {
    public final String id;
    public final String fullName;
    public final String photoUrl;

    public UserPublicPreviewModel(String id, String fullName, String photoUrl) {
        // Fields are checked in declaration order, so when several are null the message names the
        // first, e.g. id.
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
        if (o == this) return true;
        // Accepts any UserPublicPreview, not only this class, and compares through its getters.
        if (o instanceof UserPublicPreview) {
            UserPublicPreview that = (UserPublicPreview) o;
            return id.equals(that.getId())
                    && fullName.equals(that.getFullName())
                    && photoUrl.equals(that.getPhotoUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes with multiply-and-xor steps over the same fields equals
        // uses, so equal models hash alike.
        return ((id.hashCode() ^ 0xf4243) * 1000003 ^ fullName.hashCode()) * 1000003 ^ photoUrl.hashCode();
    }

    @Override
    public String toString() {
        return "UserPublicPreviewModel{id=" + id + ", fullName=" + fullName + ", photoUrl=" + photoUrl + "}";
    }
}
