/*
 * A toggle row that holds title, header, footer and its on or off state, all fixed at construction
 * and returned by the ToggleItemBase getters. All four values take part in equals, hashCode and
 * toString.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Habit heads on or off.
 */
public final class HabitHeads extends SettingsItem.ToggleItemBase {
    public final String title;
    public final String header;
    public final String footer;
    public final boolean enabled;

    public HabitHeads(String title, String header, String footer, boolean enabled) {
        this.title = title;
        this.header = header;
        this.footer = footer;
        this.enabled = enabled;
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

    /**
     * Shows the state this row was built with; flipping the toggle needs a new instance.
     */
    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String toString() {
        return "HabitHeads{title=" + title + ", header=" + header + ", footer=" + footer + ", enabled=" + enabled + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HabitHeads)) {
            return false;
        }
        HabitHeads other = (HabitHeads) obj;
        // Compares enabled as well, so the same texts with the toggle flipped give an unequal row.
        // Objects.equals allows null texts.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(footer, other.footer) && enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal rows hash alike.
        return Objects.hash(title, header, footer, enabled);
    }
}
