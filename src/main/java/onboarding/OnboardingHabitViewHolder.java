package onboarding;

import android.view.ViewGroup;

import app.home.HomePresenter;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import cards.OnboardingHabitItem;


/** Today card holder of OnboardingHabitItem; the item lands in BaseViewHolder.item on bind. */
public final class OnboardingHabitViewHolder extends BaseViewHolder<OnboardingHabitItem> {

    public OnboardingHabitViewHolder(ViewGroup parent, HomePresenter presenter) {
        super(parent, R.layout.card_onboarding_habit, presenter);
    }
}
