/*
 * Holds the restore-backup row as an immutable value: a title, a checked flag and a selectable
 * flag, read through the SwitchItemBase getters. All three go into equals and hashCode.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Restores the backup; checked while a restore is in progress.
 */
public final class RestoreBackup extends SettingsItem.SwitchItemBase {
    public final String title;
    /**
     * Returned by isChecked exactly as passed; the row does not track restore progress itself.
     */
    public final boolean checked;
    /**
     * Independent of checked; any of the four combinations can be built.
     */
    public final boolean selectable;

    public RestoreBackup(String title, boolean checked, boolean selectable) {
        this.title = title;
        this.checked = checked;
        this.selectable = selectable;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final boolean isSelectable() {
        return selectable;
    }

    @Override
    public final String toString() {
        return "RestoreBackup{title=" + title + ", checked=" + checked + ", selectable=" + selectable + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RestoreBackup)) {
            return false;
        }
        RestoreBackup other = (RestoreBackup) obj;
        // Title is compared null-safely and both flags by value, so rows differing only in checked
        // are unequal.
        return Objects.equals(title, other.title) && checked == other.checked && selectable == other.selectable;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, checked, selectable);
    }
}
