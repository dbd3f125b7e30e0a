/*
 * Holds the notification-sound row as an immutable value: title, header and footer strings plus
 * two independent flags, enabled and optional, read through the OptionItemBase getters. Each value
 * goes into equals and hashCode, so rows differing only in a flag are unequal.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Notification sound on or off; optional tells whether the permission it needs was granted.
 */
public final class NotificationSound extends SettingsItem.OptionItemBase {
    public final String title;
    public final String header;
    public final String footer;
    public final boolean enabled;
    /**
     * Only stored and returned by isOptional; this class never derives it from enabled or from any
     * other state.
     */
    public final boolean optional;

    public NotificationSound(String title, String header, String footer, boolean enabled, boolean optional) {
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.enabled = enabled;
        this.optional = optional;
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
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean isOptional() {
        return optional;
    }

    @Override
    public final String toString() {
        return "NotificationSound{title=" + title + ", header=" + header + ", footer=" + footer + ", enabled=" + enabled + ", optional=" + optional + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationSound)) {
            return false;
        }
        NotificationSound other = (NotificationSound) obj;
        // Both flags must match along with the three null-safe string comparisons; a row with
        // enabled true and optional false differs from one with the flags swapped.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(footer, other.footer) && enabled == other.enabled && optional == other.optional;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields in declaration order, the same set equals compares, so equal rows hash
        // alike.
        return Objects.hash(title, header, footer, enabled, optional);
    }
}
