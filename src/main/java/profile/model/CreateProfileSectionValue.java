/*
 * Immutable value for the create-profile row, holding only a title; type() comes from the
 * CreateProfileSection base.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class CreateProfileSectionValue extends ProfileSection.CreateProfileSection {
    public final String title;

    public CreateProfileSectionValue(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.CreateProfileSection) {
            ProfileSection.CreateProfileSection that = (ProfileSection.CreateProfileSection) obj;
            // Any CreateProfileSection implementation matches on title alone, since no other state
            // exists; a null title here throws NullPointerException.
            return this.title.equals(that.getTitle());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 1000003 XOR the title's hash, so equal titles give equal hashes, as equals
        // requires.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "CreateProfile{"
                + "title="
                + this.title
                + "}";
    }
}
