/*
 * Immutable value for the profile details row: title, upgrade title, an initial, subtitle, photo
 * hash and path, and whether an upgrade button shows. title, upgradeTitle and subtitle are
 * required, while firstCharacterAsString, photoHash and photoPath may be null. equals accepts any
 * ProfileDetailsSection and compares every field, and hashCode folds them in the same order with
 * the 1000003 multiplier.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class ProfileDetailsSectionValue extends ProfileSection.ProfileDetailsSection {
    public final String title;
    public final String upgradeTitle;
    /**
     * May be null; compared null-safely and hashed as 0 when null.
     */
    public final String firstCharacterAsString;
    public final String subtitle;
    /**
     * May be null, as may photoPath; the two are compared independently, so sections with the same
     * path but different hashes are unequal.
     */
    public final String photoHash;
    public final String photoPath;
    public final boolean hasUpgradeButton;

    /**
     * Arguments are stored as given; passing null for title, upgradeTitle or subtitle makes equals
     * and hashCode throw NullPointerException.
     */
    public ProfileDetailsSectionValue(String title, String upgradeTitle, String firstCharacterAsString, String subtitle, String photoHash, String photoPath, boolean hasUpgradeButton) {
        this.title = title;
        this.upgradeTitle = upgradeTitle;
        this.firstCharacterAsString = firstCharacterAsString;
        this.subtitle = subtitle;
        this.photoHash = photoHash;
        this.photoPath = photoPath;
        this.hasUpgradeButton = hasUpgradeButton;
    }

    @NonNull
    @Override
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    @Override
    public final String getUpgradeTitle() {
        return this.upgradeTitle;
    }

    @Override
    public final String getFirstCharacterAsString() {
        return this.firstCharacterAsString;
    }

    @NonNull
    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final String getPhotoHash() {
        return this.photoHash;
    }

    @Override
    public final String getPhotoPath() {
        return this.photoPath;
    }

    @Override
    public final boolean hasUpgradeButton() {
        return this.hasUpgradeButton;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileSection.ProfileDetailsSection) {
            ProfileSection.ProfileDetailsSection that = (ProfileSection.ProfileDetailsSection) obj;
            // The comparison short-circuits left to right, checking the required strings before
            // the nullable ones; two nulls in the same nullable field count as equal.
            return this.title.equals(that.getTitle()) && this.upgradeTitle.equals(that.getUpgradeTitle()) && (this.firstCharacterAsString == null ? that.getFirstCharacterAsString() == null : this.firstCharacterAsString.equals(that.getFirstCharacterAsString())) && this.subtitle.equals(that.getSubtitle()) && (this.photoHash == null ? that.getPhotoHash() == null : this.photoHash.equals(that.getPhotoHash())) && (this.photoPath == null ? that.getPhotoPath() == null : this.photoPath.equals(that.getPhotoPath())) && this.hasUpgradeButton == that.hasUpgradeButton();
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.title.hashCode();
        h$ *= 1000003;
        h$ ^= this.upgradeTitle.hashCode();
        h$ *= 1000003;
        // Each nullable field contributes 0 when null, matching its null branch in equals.
        h$ ^= this.firstCharacterAsString == null ? 0 : this.firstCharacterAsString.hashCode();
        h$ *= 1000003;
        h$ ^= this.subtitle.hashCode();
        h$ *= 1000003;
        h$ ^= this.photoHash == null ? 0 : this.photoHash.hashCode();
        h$ *= 1000003;
        h$ ^= this.photoPath == null ? 0 : this.photoPath.hashCode();
        h$ *= 1000003;
        // hasUpgradeButton contributes 1231 when true and 1237 when false.
        h$ ^= this.hasUpgradeButton ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        // The prefix is "Profile", not the class name, and null fields print as "null".
        return "Profile{"
                + "title="
                + this.title
                + ", "
                + "upgradeTitle="
                + this.upgradeTitle
                + ", "
                + "firstCharacterAsString="
                + this.firstCharacterAsString
                + ", "
                + "subtitle="
                + this.subtitle
                + ", "
                + "photoHash="
                + this.photoHash
                + ", "
                + "photoPath="
                + this.photoPath
                + ", "
                + "hasUpgradeButton="
                + this.hasUpgradeButton
                + "}";
    }
}
