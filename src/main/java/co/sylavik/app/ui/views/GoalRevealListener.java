/*
 * Animator listener that only reacts to the end of its animation, calling continueAnimation(0,
 * target) on the goal view; GoalScaleInListener attaches it to the target's scale-back animation.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.view.View;

import app.ui.util.RevealAnimations;

public final class GoalRevealListener extends RevealAnimations.NoOpAnimatorListener {
    public final AnimatedGoalView goalView;
    public final View target;

    public GoalRevealListener(AnimatedGoalView goalView, View target) {
        this.goalView = goalView;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        goalView.continueAnimation(0, target);
    }
}
