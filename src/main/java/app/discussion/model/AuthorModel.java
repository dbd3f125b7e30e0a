/*
 * Immutable Author value in which the id, full name and photo URL are all required. equals and
 * hashCode are built from every field, and equality accepts any Author through its getters.
 */
package app.discussion.model;

public final class AuthorModel extends Author {
    public final String id;
    public final boolean isModerator;
    public final String fullName;
    public final String photoUrl;

    /**
     * Parameter order differs from field order: the moderator flag comes last here but is stored
     * second. Nulls are checked in the order id, full name, photo URL, and the first null throws a
     * NullPointerException naming that field.
     */
    public AuthorModel(String id, String fullName, String photoUrl, boolean isModerator) {
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
            this.isModerator = isModerator;
            if (fullName == null) {
                throw new NullPointerException("Null fullName");
            } else {
                this.fullName = fullName;
                if (photoUrl == null) {
                    throw new NullPointerException("Null photoUrl");
                } else {
                    this.photoUrl = photoUrl;
                }
            }
        }
    }

    public String getId() {
        return this.id;
    }

    public boolean isModerator() {
        return this.isModerator;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public String toString() {
        return "AuthorModel{id=" + this.id + ", isModerator=" + this.isModerator + ", fullName=" + this.fullName + ", photoUrl=" + this.photoUrl + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Author) {
            Author that = (Author)o;
            // This side needs no null guards because the constructor rejects nulls. If the other
            // Author's getters return null, String.equals yields false, so the two are unequal.
            return this.id.equals(that.getId()) && this.isModerator == that.isModerator() && this.fullName.equals(that.getFullName()) && this.photoUrl.equals(that.getPhotoUrl());
        } else {
            return false;
        }
    }

    /**
     * Uses the same fold of multiply by 1000003 then XOR, with 1231 or 1237 for the moderator
     * flag.
     */
    public int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.id.hashCode();
        h = h * 1000003 ^ (this.isModerator ? 1231 : 1237);
        h = h * 1000003 ^ this.fullName.hashCode();
        h = h * 1000003 ^ this.photoUrl.hashCode();
        return h;
    }
}
