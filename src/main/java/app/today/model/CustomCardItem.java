/*
 * Today-plan item built from a custom card definition, which also supplies its uid.
 */
package app.today.model;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;

public final class CustomCardItem extends TodayPlanItem {

    public final TodayPlanCustomCardJson customCard;


    public CustomCardItem(String title, String subtitle, String detail, String footer, String badge, ItemState state, TodayPlanCustomCardJson customCard) {
        super(title, subtitle, detail, footer, badge, state);
        this.customCard = customCard;
    }

    @Override
    public final String getUid() {
        // The uid comes from the card definition, so customCard must not be null when this is
        // called.
        return customCard.getUid();
    }

}
