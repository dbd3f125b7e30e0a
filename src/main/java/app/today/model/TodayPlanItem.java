/*
 * Base for today-plan cards holding display texts and a state. The key, equality and hash are
 * built from these fields. Each subclass supplies its own uid.
 */
package app.today.model;

import java.util.Objects;

import home.items.CardData;

public abstract class TodayPlanItem extends CardData {

    public final String title;
    public final String subtitle;
    public final String detail;
    public final String footer;
    public final String badge;
    public final ItemState state;

    public TodayPlanItem(String title, String subtitle, String detail, String footer, String badge, ItemState state) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
        this.badge = badge;
        this.state = state;
    }

    @Override
    public final String getKey() {
        // The key joins the fields with no separator, so title "Read", state LOCKED and all other
        // fields null give "TodayPlan_ReadnullnullnullnullLOCKED". Different field splits can also
        // give the same key.
        return "TodayPlan_" + title + subtitle + detail + footer + badge + state;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass keeps items of different subclasses unequal even when their texts match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // CardData's equality must also hold.
        if (!super.equals(o)) {
            return false;
        }
        TodayPlanItem that = (TodayPlanItem) o;
        // The uid and subclass fields such as the card definition are not compared.
        return Objects.equals(title, that.title) &&
                Objects.equals(subtitle, that.subtitle) &&
                Objects.equals(detail, that.detail) &&
                Objects.equals(footer, that.footer) &&
                Objects.equals(badge, that.badge) &&
                state == that.state;
    }

    @Override
    public final int hashCode() {
        // The constant 0 stands in for the base class, so the hash uses only this class's fields.
        // That stays consistent with equals, which checks at least those fields.
        return Objects.hash(0, title, subtitle, detail, footer, badge, state);
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "{" +
                "title=" + title +
                ", state=" + state +
                '}';
    }

    /**
     * Stable id of the backing card, supplied by each subclass.
     */
    public abstract String getUid();
}
