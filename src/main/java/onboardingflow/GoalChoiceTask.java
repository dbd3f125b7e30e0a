package onboardingflow;

import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.shared.data.OnboardingStepGoalChoice;

/** The goal choice step, held back until the launch animation ends, then shown again. */
public final class GoalChoiceTask implements OnBoardingActivity.AnimationEndAction {
    public final OnBoardingActivity activity;
    public final OnboardingStepGoalChoice step;
    public final boolean bold;

    public GoalChoiceTask(OnBoardingActivity activity, OnboardingStepGoalChoice step, boolean bold) {
        this.activity = activity;
        this.step = step;
        this.bold = bold;
    }

    @Override
    public void show() {
        activity.showGoalChoice(step, bold);
    }
}
