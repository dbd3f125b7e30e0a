/*
 * A settings row holding only its title. equals, hashCode and toString all use that title, so two
 * rows with the same title are equal.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens the Facebook page.
 */
public final class Facebook extends SettingsItem.LinkItemBase {
    public final String title;

    public Facebook(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "Facebook{title=" + title + "}";
    }

    /**
     * The identity check comes first, instanceof also rejects null, and Objects.equals allows a
     * null title.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Facebook)) {
            return false;
        }
        Facebook other = (Facebook) obj;
        return Objects.equals(title, other.title);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title);
    }
}
