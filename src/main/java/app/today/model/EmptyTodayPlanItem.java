package app.today.model;

import co.sylavik.shared.data.SkillLevel;

/**
 * Today-plan entry for a letter-type journey card. The no-argument form is a placeholder whose
 * fields are all null; getUid dereferences the null journeyCard, so it must not be called on it.
 */
public final class EmptyTodayPlanItem extends JourneyItem {

    protected EmptyTodayPlanItem() {
        super(null, null, null, null, null, null, null);
    }

    public EmptyTodayPlanItem(String title, String subtitle, String detail, String footer, String badge, ItemState state, SkillLevel journeyCard) {
        super(title, subtitle, detail, footer, badge, state, journeyCard);
    }
}
