package plan;

import home.items.CardData;

/** A today plan row; its type picks the vertical, horizontal or banner layout. */
public final class TodayPlanItem extends CardData {

    public final String id;
    public final TodayPlanItemType type;

    public TodayPlanItem(String id, TodayPlanItemType type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getKey() {
        return "TodayPlan_" + type + "_" + id;
    }
}
