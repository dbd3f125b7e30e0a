/*
 * Animator listener that advances the goal-completed dialog to its next step once an animation
 * ends; its code does the same as the end listener in this package.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.dialogs.GoalCompletedDialog;

public final class GoalCompletedAnimatorListener extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public GoalCompletedAnimatorListener(GoalCompletedDialog goalCompletedDialog) {
        super();
        this.dialog = goalCompletedDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        dialog.runNextStep();
    }
}
