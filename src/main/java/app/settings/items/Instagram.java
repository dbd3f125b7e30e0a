/*
 * A settings row holding only its title. equals, hashCode and toString all use that title, so two
 * rows with the same title are equal.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens the Instagram page.
 */
public final class Instagram extends SettingsItem.ActionItemBase {
    public final String title;

    public Instagram(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "Instagram{title=" + title + "}";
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
        if (!(obj instanceof Instagram)) {
            return false;
        }
        Instagram other = (Instagram) obj;
        return Objects.equals(title, other.title);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title);
    }
}
