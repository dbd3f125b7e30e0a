/*
 * Concrete SettingsSections that stores the section lists as given and compares equal to any
 * SettingsSections with equal lists.
 */
package app.settings.items;

import java.util.List;

public final class SettingsSectionsModel extends SettingsSections {

    public final List<List<SettingsItem>> sections;

    public SettingsSectionsModel(List<List<SettingsItem>> sections2) {
        // Stored as given, with no null check and no copy.
        this.sections = sections2;
    }

    @Override
    public final List<List<SettingsItem>> getSections() {
        return this.sections;
    }

    @Override
    public final String toString() {
        return "SettingsSectionsModel{sections=" + this.sections + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsSections)) {
            return false;
        }
        // List equality is ordered and element-wise, so sections and items must match in order
        // under each item's equals.
        if (this.sections.equals(((SettingsSections) obj).getSections())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // An empty outer list hashes to 1 under the List contract, giving 1 ^ 1000003 = 1000002.
        return this.sections.hashCode() ^ 1000003;
    }
}
