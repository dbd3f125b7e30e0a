/*
 * Immutable vibrate settings row with a required title and an enabled flag, compared and hashed by
 * both.
 */
package app.settings.items;

public final class VibrateItem extends SettingsItem.VibrateItemBase {

    public final String title;
    public final boolean isEnabled;

    public VibrateItem(String title2, boolean isEnabled2) {
        // Only the title is checked; the flag is a primitive and always has a value.
        if (title2 == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title2;
        this.isEnabled = isEnabled2;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final String toString() {
        return "Vibrate{title=" + this.title + ", isEnabled=" + this.isEnabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VibrateItemBase)) {
            return false;
        }
        VibrateItemBase other = (VibrateItemBase) obj;
        // The other item's flag is read through isEnabled from Enableable.
        if (this.title.equals(((VibrateItem) other).title) && this.isEnabled == other.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: title "A" with isEnabled true gives ((65 ^ 1000003) * 1000003) ^ 1231, which is
        // 999938 * 1000003 wrapped to int, then XOR 1231.
        return ((this.title.hashCode() ^ 1000003) * 1000003) ^ (this.isEnabled ? 1231 : 1237);
    }
}
