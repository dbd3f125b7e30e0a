/*
 * A settings row whose three texts are fixed at construction and returned by the PlainItemBase
 * getters. All three texts take part in equals, hashCode and toString, so two rows built with the
 * same texts compare equal and hash alike.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Shows the user's display name as its footer; a click edits it.
 */
public final class DisplayName extends SettingsItem.PlainItemBase {
    public final String title;
    public final String header;
    public final String footer;

    public DisplayName(String title, String header, String footer) {
        this.title = title;
        this.header = header;
        this.footer = footer;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getHeader() {
        return header;
    }

    @Override
    public final String getFooter() {
        return footer;
    }

    @Override
    public final String toString() {
        return "DisplayName{title=" + title + ", header=" + header + ", footer=" + footer + "}";
    }

    /**
     * The identity check answers quickly for the same instance, and instanceof also rejects null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DisplayName)) {
            return false;
        }
        DisplayName other = (DisplayName) obj;
        // Objects.equals lets any of the three texts be null on either side.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(footer, other.footer);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, header, footer);
    }
}
