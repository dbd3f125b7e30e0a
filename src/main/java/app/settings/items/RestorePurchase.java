/*
 * Holds the restore-purchases row as an immutable value with title, header and footer strings,
 * read through the ToggleSectionBase getters and compared by all three.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Restores earlier purchases.
 */
public final class RestorePurchase extends SettingsItem.ToggleSectionBase {
    public final String title;
    public final String header;
    public final String footer;

    /**
     * Argument order is title, header, footer, unlike ManageSubscription, which takes footer
     * before header.
     */
    public RestorePurchase(String title, String header, String footer) {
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
        return "RestorePurchase{title=" + title + ", header=" + header + ", footer=" + footer + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RestorePurchase)) {
            return false;
        }
        RestorePurchase other = (RestorePurchase) obj;
        // Each string is compared null-safely, so missing header or footer text on both sides
        // still counts as equal.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(footer, other.footer);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, header, footer);
    }
}
