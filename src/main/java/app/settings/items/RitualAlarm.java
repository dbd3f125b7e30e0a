/*
 * Holds the ritual-alarm row as an immutable value with a title and a footer, read through the
 * ChoiceItemBase getters. The footer arrives ready-made from the caller; this class does not build
 * it.
 */
package app.settings.items;

import java.util.Objects;

/**
 * The ritual alarms row; its footer sums up the active alarms.
 */
public final class RitualAlarm extends SettingsItem.ChoiceItemBase {
    public final String title;
    public final String footer;

    public RitualAlarm(String title, String footer) {
        this.title = title;
        this.footer = footer;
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
    public final String toString() {
        return "RitualAlarm{title=" + title + ", footer=" + footer + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RitualAlarm)) {
            return false;
        }
        RitualAlarm other = (RitualAlarm) obj;
        // Both strings must match, null-safely, so a changed footer alone makes the rows unequal.
        return Objects.equals(title, other.title) && Objects.equals(footer, other.footer);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, footer);
    }
}
