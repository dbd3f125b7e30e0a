/*
 * Callback whose kind selects what runs when invoked: kinds 0 and 1 tell the
 * EnergyOnboardingManager that the simple or the regular commit-to-goal interstitial step is done
 * for the given MainActivity, and any other kind starts a TaskCallable for a TodayPresenter and a
 * JourneyItem.
 */
package onboarding3;

import app.config4.StepType;
import app.home.TodayPresenter;
import app.tasks3.TaskCallable;
import app.today.model.JourneyItem;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.util.Callback;
import tasks.Task;

public final class MainInterstitialRunnable implements Callback {

    public final int kind;
    public final Object owner;
    public final Object activity;

    public MainInterstitialRunnable(int kind, Object owner, Object activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        int kind = this.kind;
        Object activity = this.activity;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                EnergyOnboardingManager energyOnboardingManager = (EnergyOnboardingManager) owner;
                // The step type is the only difference between kinds 0 and 1; MainTaskRunnable
                // builds kind 1 for the regular interstitial.
                energyOnboardingManager.onStepCompleted(StepType.STEP_COMMIT_TO_GOAL_SIMPLE_INTERSTITIAL, (MainActivity) activity);
                return;
            case 1:
                EnergyOnboardingManager onboardingManager = (EnergyOnboardingManager) owner;
                onboardingManager.onStepCompleted(StepType.STEP_COMMIT_TO_GOAL_INTERSTITIAL, (MainActivity) activity);
                return;
            default:
                TodayPresenter todayPresenter = (TodayPresenter) owner;
                JourneyItem journeyItem = (JourneyItem) activity;
                todayPresenter.getClass();
                // The callable is built with kind 20 and handed to Task.call, and the resulting
                // task is not kept.
                Task.call(new TaskCallable(20, todayPresenter, journeyItem));
                return;
        }
    }
}
