/*
 * Immutable value for the settings row: a required title and a notifications-disabled flag. equals
 * accepts any SettingsSection with the same title and flag, and hashCode folds the title hash,
 * then 1231 or 1237 for the flag.
 */
package profile.model;

import androidx.annotation.NonNull;

public final class SettingsSectionValue extends ProfileSection.SettingsSection {
    public final String title;
    public final boolean areNotificationsDisabled;

    public SettingsSectionValue(String title, boolean areNotificationsDisabled) {
        this.title = title;
        this.areNotificationsDisabled = areNotificationsDisabled;
    }

    @Override
    public final boolean areNotificationsDisabled() {
        return this.areNotificationsDisabled;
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
        if (obj instanceof ProfileSection.SettingsSection) {
            ProfileSection.SettingsSection that = (ProfileSection.SettingsSection) obj;
            // The title is compared first and dereferenced, so a null title throws
            // NullPointerException; the flag compares with ==.
            return this.title.equals(that.getTitle()) && this.areNotificationsDisabled == that.areNotificationsDisabled();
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
        // For the same title, the two flag states differ only at this last step: 1231 when true,
        // 1237 when false.
        h$ ^= this.areNotificationsDisabled ? 1231 : 1237;
        return h$;
    }

    @Override
    public final String toString() {
        return "Settings{"
                + "title="
                + this.title
                + ", "
                + "areNotificationsDisabled="
                + this.areNotificationsDisabled
                + "}";
    }
}
