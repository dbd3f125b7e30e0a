package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shared name for animation log lines, and a fade-in animator with an end action.
 */
public final class AnimationHelper {
    public static final String TAG = "AnimationHelper";

    private AnimationHelper() {
    }

    /**
     * Fades view in from transparent over 300 ms. endAction runs when the fade ends; the caller
     * starts the animator.
     */
    public static Animator createAnimator(View view, final Runnable endAction) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(300L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
        return animator;
    }
}
