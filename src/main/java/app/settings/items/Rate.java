/*
 * Holds the rate-the-app row as an immutable value with only a title.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Asks the user to rate the app.
 */
public final class Rate extends SettingsItem.RowItemBase {
    public final String title;

    public Rate(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "Rate{title=" + title + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Rate)) {
            return false;
        }
        Rate other = (Rate) obj;
        // Null-safe, so two rows with null titles are equal.
        return Objects.equals(title, other.title);
    }

    @Override
    public final int hashCode() {
        // For one value Objects.hash gives 31 plus the value's hash, so a null title hashes to 31.
        return Objects.hash(title);
    }
}
