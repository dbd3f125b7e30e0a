package co.sylavik.app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Goal-completed sequence, congratulation text: shown as it animates in; the sequence moves on when it ends.
 */
public final class RuleEngineHelper extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public RuleEngineHelper(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (dialog.congratulationText != null) {
            dialog.congratulationText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // End includes cancellation, so the sequence always moves on one step.
        dialog.runNextStep();
    }
}
