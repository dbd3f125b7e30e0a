/*
 * Immutable settings row that holds one non-null title and compares, hashes and prints by that
 * title alone.
 */
package app.settings.items;

public final class AboutItem extends SettingsItem.AboutItemBase {

    public final String title;

    public AboutItem(String title2) {
        // Null is refused here so equals and hashCode can call title methods without checks.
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
        return "About{title=" + this.title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AboutItemBase)) {
            return false;
        }
        if (this.title.equals(((AboutItem) ((AboutItemBase) obj)).title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the title hash with the constant 1000003; a title of "A" (hash 65) gives 999938.
        return this.title.hashCode() ^ 1000003;
    }
}
