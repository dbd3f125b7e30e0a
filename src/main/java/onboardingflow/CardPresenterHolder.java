package onboardingflow;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;

/**
 * A step held back until the launch animation ends, then shown again. Kind 0: the notification
 * alert step; kind 1: the end step.
 */
public final class CardPresenterHolder implements OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;
    public final Object step;
    public final boolean bold;
    public final int kind;

    public CardPresenterHolder(OnBoardingActivity activity, Object step, boolean bold, int kind) {
        this.activity = activity;
        this.step = step;
        this.bold = bold;
        this.kind = kind;
    }

    @Override
    public void show() {
        if (kind == 0) {
            activity.showNotificationAlert((OnboardingStepNotificationAlert) step, bold);
        } else {
            activity.showEnd((OnboardingStepEnd) step, bold);
        }
    }
}
