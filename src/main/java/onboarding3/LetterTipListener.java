/*
 * Drives the read-letter onboarding step. Tapping the letter tip tracks a "Tap Letter WT" event
 * and marks STEP_READ_LETTER completed. A false value passed to accept logs an error, completes
 * the same step and moves straight on to the next one.
 */
package onboarding3;

import android.view.View;

import app.config4.StepType;
import co.sylavik.app.ui.screen.main.MainActivity;
import co.sylavik.shared.Ln;

public final class LetterTipListener implements callbacks.Consumer2, OnboardingTips.TipViewCallback {
    public final EnergyOnboardingManager manager;
    public final MainActivity activity;

    public LetterTipListener(EnergyOnboardingManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onTipClick(View view) {
        manager.analytics.trackNamedEvent("Tap Letter WT");
        manager.onStepCompleted(StepType.STEP_READ_LETTER, activity);
    }

    @Override
    public final void accept(Object obj) {
        // Unboxes the Boolean, so a null value throws NullPointerException; true needs no action
        // here.
        boolean mayShow = (Boolean) obj;
        if (!mayShow) {
            Ln.e("EnergyOnboardingManager", "Cannot show Letter Tip after %d retries", 3);
            manager.onStepCompleted(StepType.STEP_READ_LETTER, activity);
            manager.showNextStep(activity);
        }
    }
}
