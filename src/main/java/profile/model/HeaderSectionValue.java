/*
 * Immutable value for the profile header: an optional image, a required join-button title, and
 * whether the premium button shows. equals accepts any HeaderSection and compares all three
 * fields, and hashCode folds them in the same order, image first.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class HeaderSectionValue extends ProfileSection.HeaderSection {
    public final String image;
    public final String joinButtonTitle;
    public final boolean shouldShowPremiumButton;

    public HeaderSectionValue(String image, String joinButtonTitle, boolean shouldShowPremiumButton) {
        this.image = image;
        this.joinButtonTitle = joinButtonTitle;
        this.shouldShowPremiumButton = shouldShowPremiumButton;
    }

    @Override
    public final String getImage() {
        return this.image;
    }

    @NonNull
    @Override
    public final String getJoinButtonTitle() {
        return this.joinButtonTitle;
    }

    @Override
    public final boolean shouldShowPremiumButton() {
        return this.shouldShowPremiumButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.HeaderSection) {
            ProfileSection.HeaderSection that = (ProfileSection.HeaderSection) obj;
            // The image compares null-safely, and two nulls count as equal; joinButtonTitle is
            // dereferenced, so it must be non-null.
            return (this.image == null ? that.getImage() == null : this.image.equals(that.getImage())) && this.joinButtonTitle.equals(that.getJoinButtonTitle()) && this.shouldShowPremiumButton == that.shouldShowPremiumButton();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // A null image contributes 0, which keeps the hash consistent with the null branch in
        // equals.
        h$ ^= this.image == null ? 0 : this.image.hashCode();
        h$ *= 1000003;
        h$ ^= this.joinButtonTitle.hashCode();
        h$ *= 1000003;
        // The boolean maps to 1231 for true and 1237 for false, the values Boolean.hashCode uses,
        // so the two states hash differently.
        h$ ^= this.shouldShowPremiumButton ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        return "Header{"
                + "image="
                + this.image
                + ", "
                + "joinButtonTitle="
                + this.joinButtonTitle
                + ", "
                + "shouldShowPremiumButton="
                + this.shouldShowPremiumButton
                + "}";
    }
}
