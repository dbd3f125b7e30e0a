/*
 * Animator listener for the goal-completed dialog that makes the new letter title visible when its
 * animation starts. It does nothing once unbinding has cleared the title view.
 */
package co.sylavik.app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Goal-completed sequence, new letter title: shown as it fades in.
 */
public final class TitleAnimatorListener extends AnimatorListenerAdapter {
    public final GoalCompletedDialog dialog;

    public TitleAnimatorListener(GoalCompletedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (dialog.newLetterTitle != null) {
            dialog.newLetterTitle.setVisibility(View.VISIBLE);
        }
    }
}
