/*
 * Animator listener for the goal-completed dialog that makes the positive button visible when its
 * animation starts. Nothing happens if the binding has already cleared the button.
 */
package co.sylavik.app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Goal-completed sequence, positive button: shown as it fades in.
 */
public final class PurchaseManager extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public PurchaseManager(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (dialog.goalCompletePositive != null) {
            dialog.goalCompletePositive.setVisibility(View.VISIBLE);
        }
    }
}
