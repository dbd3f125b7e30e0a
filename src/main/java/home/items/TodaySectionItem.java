/*
 * The header row of a Today section. It carries the section type, a header action, an identifier
 * and suffix for its key, and an optional subtitle, button text and deeplink.
 */
package home.items;

import text.StringUtils;

import java.util.Objects;

public final class TodaySectionItem extends CardData {

    /**
     * The header action offered for a section, with NONE when there is nothing to do.
     */
    public enum Action {
        NONE, SHOW_ALL, CREATE_RITUAL, DISMISS_ALL_COACHINGS,
    }

    public final TodaySectionType type;

    public final Action action;

    public final String identifier;
    public final String suffix;

    public final String cta;
    public final String subtitle;
    public final String deeplink;

    public TodaySectionItem(TodaySectionType type, Action action, String identifier, String suffix, String subtitle, String cta, String deeplink) {
        this.type = type;
        this.action = action;
        this.identifier = identifier;
        this.suffix = suffix;
        this.subtitle = subtitle;
        this.cta = cta;
        this.deeplink = deeplink;
    }

    @Override
    public final String getKey() {
        // After StringUtils.join combines the type name, identifier and suffix, every space
        // becomes an underscore, so an identifier "My rituals" contributes "My_rituals".
        return "TodaySection_" + StringUtils.join("_", new String[]{type.name(), identifier, suffix}).replace(" ", "_");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TodaySectionItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodaySectionItem that = (TodaySectionItem) o;
        return type == that.type && action == that.action && Objects.equals(identifier, that.identifier) && Objects.equals(cta, that.cta) && Objects.equals(deeplink, that.deeplink);
    }

    @Override
    public final int hashCode() {
        // The leading 0 is a constant seed; the other fields are the ones equals compares, so
        // equal items hash alike.
        return Objects.hash(0, type, action, identifier, cta, deeplink);
    }
}
