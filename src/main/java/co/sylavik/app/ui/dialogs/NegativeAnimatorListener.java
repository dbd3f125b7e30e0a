/*
 * Animator listener for the goal-completed dialog that makes the negative button visible as soon
 * as its animation starts, so the animation is seen. If unbinding has already cleared the button,
 * the start does nothing.
 */
package co.sylavik.app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Goal-completed sequence, negative button: shown as it fades in.
 */
public final class NegativeAnimatorListener extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public NegativeAnimatorListener(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (dialog.goalCompleteNegative != null) {
            dialog.goalCompleteNegative.setVisibility(View.VISIBLE);
        }
    }
}
