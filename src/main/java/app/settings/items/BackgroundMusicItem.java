/*
 * Immutable background-music settings row holding a required title and footer and an enabled flag,
 * compared and hashed by all three.
 */
package app.settings.items;

public final class BackgroundMusicItem extends SettingsItem.BackgroundMusicItemBase {

    public final String title;
    public final String footer;
    public final boolean isEnabled;

    public BackgroundMusicItem(String title2, String footer2, boolean isEnabled2) {
        // Nulls are refused at construction, so equals and hashCode can dereference title and
        // footer directly.
        if (title2 == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title2;
        if (footer2 == null) {
            throw new NullPointerException("Null footer");
        }
        this.footer = footer2;
        this.isEnabled = isEnabled2;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getFooter() {
        return this.footer;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final String toString() {
        return "BackgroundMusic{title=" + this.title + ", footer=" + this.footer + ", isEnabled=" + this.isEnabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BackgroundMusicItemBase)) {
            return false;
        }
        BackgroundMusicItemBase other = (BackgroundMusicItemBase) obj;
        // The other item's footer and flag come from the BackgroundMusicItemBase getters, and all
        // three values must match for true.
        if (this.title.equals(((BackgroundMusicItem) other).title) && this.footer.equals(other.getFooter()) && this.isEnabled == other.isEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example of the flag term: with everything else fixed, switching isEnabled from true to
        // false changes the final XOR operand from 1231 to 1237.
        return ((((this.title.hashCode() ^ 1000003) * 1000003) ^ this.footer.hashCode()) * 1000003) ^ (this.isEnabled ? 1231 : 1237);
    }
}
