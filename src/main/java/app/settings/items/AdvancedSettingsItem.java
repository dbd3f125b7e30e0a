/*
 * Immutable advanced-settings row holding a single non-null title; equality, hashing and toString
 * depend on that title only.
 */
package app.settings.items;

public final class AdvancedSettingsItem extends SettingsItem.AdvancedSettingsItemBase {

    public final String title;

    public AdvancedSettingsItem(String title2) {
        // Null is refused up front so later title.equals and title.hashCode calls never meet a
        // null.
        if (title2 == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title2;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String toString() {
        return "AdvancedSettings{title=" + this.title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdvancedSettingsItemBase)) {
            return false;
        }
        if (this.title.equals(((AdvancedSettingsItem) ((AdvancedSettingsItemBase) obj)).title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same formula as the other single-title items, so an AdvancedSettingsItem and an
        // AboutItem with one title share a hash code, while equals still tells them apart by type.
        return this.title.hashCode() ^ 1000003;
    }
}
