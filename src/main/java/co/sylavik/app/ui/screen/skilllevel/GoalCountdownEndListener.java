/*
 * When an animator ends, starts the goal countdown at three seconds on the fragment's countdown
 * text view. It passes along the end listener that the countdown steps carry forward.
 */
package co.sylavik.app.ui.screen.skilllevel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import skilllevel.GoalAnimatorListener;

public final class GoalCountdownEndListener extends AnimatorListenerAdapter {
    public final Animator.AnimatorListener endListener;
    public final GoalFragment fragment;

    public GoalCountdownEndListener(GoalFragment fragment, GoalAnimatorListener endListener) {
        this.fragment = fragment;
        this.endListener = endListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GoalFragment.animateCountdownStep(3, endListener, fragment.countDownTextView, fragment);
    }
}
