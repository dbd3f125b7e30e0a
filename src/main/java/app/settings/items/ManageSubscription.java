/*
 * Holds the subscription-management row as an immutable value with a title, footer and header,
 * read through the SettingsRowBase getters and compared by all three strings.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens the subscription management.
 */
public final class ManageSubscription extends SettingsItem.SettingsRowBase {
    public final String title;
    public final String footer;
    public final String header;

    /**
     * Arguments come as title, footer, header, unlike the title, header, footer order of
     * RestorePurchase, so swapped strings compile without complaint.
     */
    public ManageSubscription(String title, String footer, String header) {
        this.title = title;
        this.footer = footer;
        this.header = header;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getFooter() {
        return footer;
    }

    @Override
    public final String getHeader() {
        return header;
    }

    @Override
    public final String toString() {
        return "ManageSubscription{title=" + title + ", footer=" + footer + ", header=" + header + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ManageSubscription)) {
            return false;
        }
        ManageSubscription other = (ManageSubscription) obj;
        // Objects.equals treats two null strings as equal, so rows with missing text still compare
        // correctly.
        return Objects.equals(title, other.title) && Objects.equals(footer, other.footer) && Objects.equals(header, other.header);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, footer, header);
    }
}
