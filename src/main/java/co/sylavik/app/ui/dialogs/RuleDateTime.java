/*
 * Animator listener for the goal-completed dialog that makes the new letter text visible when its
 * animation starts. It is skipped once unbinding has cleared the view.
 */
package co.sylavik.app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Goal-completed sequence, new letter text: shown as it fades in.
 */
public final class RuleDateTime extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public RuleDateTime(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (dialog.newLetterText != null) {
            dialog.newLetterText.setVisibility(View.VISIBLE);
        }
    }
}
