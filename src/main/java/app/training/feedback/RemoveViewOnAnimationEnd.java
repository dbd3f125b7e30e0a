/*
 * Removes the given view from the training screen's queueLayout when the animation ends. Android
 * also calls onAnimationEnd after a cancel, so the view is removed in that case too.
 */
package app.training.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import co.sylavik.app.ui.screen.training.TrainingFragment;

public final class RemoveViewOnAnimationEnd extends AnimatorListenerAdapter {
    public final TrainingFragment screen;
    public final View view;

    public RemoveViewOnAnimationEnd(TrainingFragment screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final TrainingFragment screen = this.screen;
        screen.queueLayout.removeView(view);
    }
}
