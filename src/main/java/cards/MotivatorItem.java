package cards;

import co.sylavik.shared.data.SkillLevel;

import home.items.HomeItem;

/**
 * A motivator level of the current journey shown as a today card.
 */
public final class MotivatorItem extends HomeItem {

    public MotivatorItem(SkillLevel skillLevel, boolean dismissable, boolean isNew) {
        super(skillLevel, dismissable, isNew);
    }
}
