/*
 * Immutable profile screen state plus a builder for changing it. toBuilder copies every field of
 * this state into a ProfileStateValueBuilder, whose public fields a caller edits before build()
 * checks the required ones and creates a new value. equals accepts any ProfileState and compares
 * the nested section lists element by element, so section equality depends on each section value's
 * own equals.
 */
package profile.model;

import androidx.annotation.NonNull;

import java.util.List;

public final class ProfileStateValue extends ProfileState {
    /**
     * Stored by reference, and toBuilder hands the same list to the builder, so changes to that
     * list show in both.
     */
    public final List<List<ProfileSection>> sections;
    public final boolean isSwitchJourneySectionActive;
    public final boolean isSphereFeaturesActive;
    public final boolean isSphereEnabled;
    /**
     * The only field that may be null; compared null-safely and hashed as 0 when null.
     */
    public final String iconColor;

    public ProfileStateValue(List<List<ProfileSection>> sections, boolean isSwitchJourneySectionActive, boolean isSphereFeaturesActive, boolean isSphereEnabled, String iconColor) {
        this.sections = sections;
        this.isSwitchJourneySectionActive = isSwitchJourneySectionActive;
        this.isSphereFeaturesActive = isSphereFeaturesActive;
        this.isSphereEnabled = isSphereEnabled;
        this.iconColor = iconColor;
    }

    @Override
    public final List<List<ProfileSection>> getSections() {
        return this.sections;
    }

    @Override
    public final boolean isSwitchJourneySectionActive() {
        return this.isSwitchJourneySectionActive;
    }

    @Override
    public final boolean isSphereFeaturesActive() {
        return this.isSphereFeaturesActive;
    }

    @Override
    public final boolean isSphereEnabled() {
        return this.isSphereEnabled;
    }

    @Override
    public final String getIconColor() {
        return this.iconColor;
    }

    @NonNull
    @Override
    public final ProfileStateValueBuilder toBuilder() {
        return new ProfileStateValueBuilder(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProfileState) {
            ProfileState that = (ProfileState) obj;
            // Sections compare first; List.equals checks size and each pair in order, so both the
            // row grouping and the row order matter.
            return this.sections.equals(that.getSections()) && this.isSwitchJourneySectionActive == that.isSwitchJourneySectionActive() && this.isSphereFeaturesActive == that.isSphereFeaturesActive() && this.isSphereEnabled == that.isSphereEnabled() && (this.iconColor == null ? that.getIconColor() == null : this.iconColor.equals(that.getIconColor()));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.sections.hashCode();
        h$ *= 1000003;
        h$ ^= this.isSwitchJourneySectionActive ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.isSphereFeaturesActive ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.isSphereEnabled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.iconColor == null ? 0 : this.iconColor.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return "ProfileState{"
                + "sections="
                + this.sections
                + ", "
                + "isSwitchJourneySectionActive="
                + this.isSwitchJourneySectionActive
                + ", "
                + "isSphereFeaturesActive="
                + this.isSphereFeaturesActive
                + ", "
                + "isSphereEnabled="
                + this.isSphereEnabled
                + ", "
                + "iconColor="
                + this.iconColor
                + "}";
    }

    public static final class ProfileStateValueBuilder extends ProfileState.ProfileStateBuilder {
        public List<List<ProfileSection>> sections;
        /**
         * Boxed so that null can mean unset; the source constructor always fills them from
         * primitive getters, so they become null only if a caller assigns null to the public
         * field.
         */
        public Boolean isSwitchJourneySectionActive;
        public Boolean isSphereFeaturesActive;
        public Boolean isSphereEnabled;
        public String iconColor;

        /**
         * Copies the list reference and the values from any ProfileState, not only from a
         * ProfileStateValue.
         */
        public ProfileStateValueBuilder(ProfileState source) {
            this.sections = source.getSections();
            this.isSwitchJourneySectionActive = source.isSwitchJourneySectionActive();
            this.isSphereFeaturesActive = source.isSphereFeaturesActive();
            this.isSphereEnabled = source.isSphereEnabled();
            this.iconColor = source.getIconColor();
        }

        @NonNull
        public final ProfileStateValue build() {
            // Each missing name is appended with a leading space, so a builder lacking sections
            // and isSphereEnabled throws "Missing required properties: sections isSphereEnabled".
            StringBuilder missing = new StringBuilder();
            if (this.sections == null) {
                missing.append(" sections");
            }
            if (this.isSwitchJourneySectionActive == null) {
                missing.append(" isSwitchJourneySectionActive");
            }
            if (this.isSphereFeaturesActive == null) {
                missing.append(" isSphereFeaturesActive");
            }
            if (this.isSphereEnabled == null) {
                missing.append(" isSphereEnabled");
            }
            // iconColor is not checked, so a null color passes through to the built value.
            if (!missing.toString().isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Boolean fields unbox here, which cannot fail because the checks above have ruled
            // out null.
            return new ProfileStateValue(this.sections, this.isSwitchJourneySectionActive, this.isSphereFeaturesActive, this.isSphereEnabled, this.iconColor);
        }
    }
}
