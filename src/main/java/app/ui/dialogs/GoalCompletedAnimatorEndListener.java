/*
 * Animator listener that calls runNextStep on the goal-completed dialog when an animation ends, so
 * the dialog can chain its steps on animation completion.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.dialogs.GoalCompletedDialog;

public final class GoalCompletedAnimatorEndListener extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public GoalCompletedAnimatorEndListener(GoalCompletedDialog goalCompletedDialog) {
        super();
        this.dialog = goalCompletedDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        dialog.runNextStep();
    }
}
