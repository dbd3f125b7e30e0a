/*
 * Holds the Twitter row as an immutable value with only a title.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens the Twitter page.
 */
public final class Twitter extends SettingsItem.ButtonItemBase {
    public final String title;

    public Twitter(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "Twitter{title=" + title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Twitter)) {
            return false;
        }
        Twitter other = (Twitter) obj;
        // Null-safe, so two rows with null titles are equal.
        return Objects.equals(title, other.title);
    }

    @Override
    public final int hashCode() {
        // For one value Objects.hash gives 31 plus its hash, so a null title hashes to 31.
        return Objects.hash(title);
    }
}
