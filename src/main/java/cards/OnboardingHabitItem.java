package cards;

import home.items.CardData;

/** Today feed item shown by the OnboardingHabit card; its id keys it in the list. */
public final class OnboardingHabitItem extends CardData {

    public final String id;

    public OnboardingHabitItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "OnboardingHabit_" + id;
    }
}
