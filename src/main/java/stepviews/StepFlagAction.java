package stepviews;

import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepEnd;
import co.sylavik.shared.data.OnboardingStepGoalChoice;
import co.sylavik.shared.data.OnboardingStepJourneyPlan;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;

import mvp.BasePresenter;

import onboarding4.OnboardingView;

/**
 * Shows an onboarding step that carries one flag (free onboarding, or first step of it). The kind
 * picks the step: 1 journey plan, 2 goal choice, 5 notification alert, 8 end. The step must be of
 * the kind's type or the cast throws.
 */
public final class StepFlagAction implements BasePresenter.ViewAction<OnboardingView> {
    public final int kind;
    public final OnboardingStep step;
    public final boolean flag;

    public StepFlagAction(int kind, OnboardingStep step, boolean flag) {
        this.kind = kind;
        this.step = step;
        this.flag = flag;
    }

    @Override
    public final void run(OnboardingView view) {
        switch (kind) {
            case 1:
                view.showJourneyPlan((OnboardingStepJourneyPlan) step, flag);
                return;
            case 2:
                view.showGoalChoice((OnboardingStepGoalChoice) step, flag);
                return;
            case 5:
                view.showNotificationAlert((OnboardingStepNotificationAlert) step, flag);
                return;
            case 8:
                view.showEnd((OnboardingStepEnd) step, flag);
                return;
            default:
                throw new IllegalStateException("No onboarding step view of kind " + kind);
        }
    }
}
