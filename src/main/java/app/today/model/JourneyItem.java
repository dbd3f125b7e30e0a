/*
 * Today-plan item backed by a journey skill level, which supplies its uid.
 */
package app.today.model;

import co.sylavik.shared.data.SkillLevel;

public class JourneyItem extends TodayPlanItem {

    public final SkillLevel journeyCard;


    public JourneyItem(String title, String subtitle, String detail, String footer, String badge, ItemState state, SkillLevel journeyCard) {
        super(title, subtitle, detail, footer, badge, state);
        this.journeyCard = journeyCard;
    }

    @Override
    public final String getUid() {
        // A null journeyCard makes this throw a NullPointerException.
        return journeyCard.getUid();
    }

}
