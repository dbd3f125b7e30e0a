package app.delayed;

import app.config4.StepType;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import onboarding3.CommitDialogRunnable;
import onboarding3.EnergyOnboardingManager;

/**
 * An onboarding step's UI, posted after a delay; kind picks the step. Kind 2: the simple
 * commit-to-goal step shows the embark dialog, whose button completes the step.
 */
public final class DelayedTipRunnable implements Runnable {
    public final int kind;
    public final EnergyOnboardingManager manager;
    public final MainActivity activity;
    public final BaseActivity screen;

    public DelayedTipRunnable(int kind, EnergyOnboardingManager manager, MainActivity activity, BaseActivity screen) {
        this.kind = kind;
        this.manager = manager;
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            new CommitDialogRunnable(manager, activity, screen,
                    () -> manager.onStepCompleted(StepType.STEP_COMMIT_TO_GOAL_SIMPLE, screen)).invoke();
        }
    }
}
