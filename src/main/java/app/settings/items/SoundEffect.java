/*
 * Holds the sound-effects row as an immutable value: a title, a footer and an enabled flag, read
 * through the ListItemBase getters and all compared in equals.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Sound effects on or off.
 */
public final class SoundEffect extends SettingsItem.ListItemBase {
    public final String title;
    public final String footer;
    /**
     * Returned by isEnabled exactly as passed to the constructor.
     */
    public final boolean enabled;

    public SoundEffect(String title, String footer, boolean enabled) {
        this.title = title;
        this.footer = footer;
        this.enabled = enabled;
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
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String toString() {
        return "SoundEffect{title=" + title + ", footer=" + footer + ", enabled=" + enabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SoundEffect)) {
            return false;
        }
        SoundEffect other = (SoundEffect) obj;
        // Strings are compared null-safely and the flag by value; a toggle of enabled alone yields
        // an unequal row.
        return Objects.equals(title, other.title) && Objects.equals(footer, other.footer) && enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Same three fields as equals, keeping hashes consistent with equality.
        return Objects.hash(title, footer, enabled);
    }
}
