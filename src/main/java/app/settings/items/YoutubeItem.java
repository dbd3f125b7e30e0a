/*
 * Immutable single-title settings row of the SettingsSectionsBase kind; equality, hashing and
 * toString use only the title.
 */
package app.settings.items;

public final class YoutubeItem extends SettingsItem.SettingsSectionsBase {

    public final String title;

    public YoutubeItem(String title2) {
        // A null title is refused so the title methods below can be called without checks.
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
        return "Youtube{title=" + this.title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsSectionsBase)) {
            return false;
        }
        if (this.title.equals(((YoutubeItem) ((SettingsSectionsBase) obj)).title)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same title-only formula as AboutItem, so both types hash alike for one title
        // while equals still separates them by type.
        return this.title.hashCode() ^ 1000003;
    }
}
