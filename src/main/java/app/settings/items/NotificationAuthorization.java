/*
 * Holds the notification-permission row as an immutable value: three display strings plus a flag
 * for whether notifications are enabled, read through the SwitchableItemBase getters. Equality and
 * hashing take in all four fields, so a change in the flag alone yields an unequal row.
 */
package app.settings.items;

import java.util.Objects;

/**
 * The notification permission row.
 */
public final class NotificationAuthorization extends SettingsItem.SwitchableItemBase {
    public final String title;
    public final String header;
    public final String footer;
    /**
     * Given as-is by the caller and returned unchanged by isNotificationEnabled; the row never
     * checks the permission itself.
     */
    public final boolean notificationEnabled;

    public NotificationAuthorization(String title, String header, String footer, boolean notificationEnabled) {
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.notificationEnabled = notificationEnabled;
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
    public final boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    @Override
    public final String toString() {
        return "NotificationAuthorization{title=" + title + ", header=" + header + ", footer=" + footer + ", notificationEnabled=" + notificationEnabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationAuthorization)) {
            return false;
        }
        NotificationAuthorization other = (NotificationAuthorization) obj;
        // Strings are compared null-safely and the flag by value, so equal rows need matching text
        // and the same enabled state.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(footer, other.footer) && notificationEnabled == other.notificationEnabled;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the flag, and Boolean hashes true as 1231 and false as 1237, so
        // flipping it changes the hash.
        return Objects.hash(title, header, footer, notificationEnabled);
    }
}
