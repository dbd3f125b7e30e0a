/*
 * Immutable value for the invite row with a single title field; type() comes from the
 * InviteSection base and reports INVITE.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class InviteSectionValue extends ProfileSection.InviteSection {
    public final String title;

    public InviteSectionValue(String title) {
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
        if (obj instanceof ProfileSection.InviteSection) {
            ProfileSection.InviteSection that = (ProfileSection.InviteSection) obj;
            // Equality reduces to title equality across any InviteSection implementation; a null
            // title throws NullPointerException.
            return this.title.equals(that.getTitle());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // One round of multiply-and-XOR, because the title is the only field, so equal titles
        // always hash alike.
        h$ ^= this.title.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "Invite{"
                + "title="
                + this.title
                + "}";
    }
}
