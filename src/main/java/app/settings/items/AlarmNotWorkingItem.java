/*
 * Immutable settings row for the alarm-not-working entry; it holds one non-null title, and equals,
 * hashCode and toString work on that title only.
 */
package app.settings.items;

public final class AlarmNotWorkingItem extends SettingsItem.AlarmNotWorkingItemBase {

    public final String title;

    public AlarmNotWorkingItem(String title2) {
        // A null title is rejected with NullPointerException, which keeps title-based equality and
        // hashing free of null checks.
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
        return "AlarmNotWorking{title=" + this.title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AlarmNotWorkingItemBase)) {
            return false;
        }
        if (this.title.equals(((AlarmNotWorkingItem) ((AlarmNotWorkingItemBase) obj)).title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal titles give equal hashes, as equals requires.
        return this.title.hashCode() ^ 1000003;
    }
}
