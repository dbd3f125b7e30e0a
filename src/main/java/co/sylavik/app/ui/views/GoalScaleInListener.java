/*
 * When the animation it listens to ends, scales the target back to full size (1 on both axes) over
 * 600 ms with no delay.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.view.View;

import animation.AnimationInterpolators;
import app.ui.util.RevealAnimations;

public final class GoalScaleInListener extends RevealAnimations.NoOpAnimatorListener {
    public final AnimatedGoalView goalView;
    public final View target;

    public GoalScaleInListener(AnimatedGoalView goalView, View target) {
        this.goalView = goalView;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The delay and listener are set explicitly because a view's ViewPropertyAnimator is
        // reused and keeps values from earlier calls; GoalRevealListener then takes over when this
        // scale ends.
        target.animate()
                .setStartDelay(0)
                .setDuration(600)
                .setInterpolator(AnimationInterpolators.ENTER)
                .scaleX(1F)
                .scaleY(1F)
                .setListener(new GoalRevealListener(goalView, target))
                .start();
    }
}
