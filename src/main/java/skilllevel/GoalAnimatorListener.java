/*
 * Animator listener that asks the GoalFragment's onboarding callbacks to continue onboarding when
 * the animation ends.
 */
package skilllevel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import co.sylavik.app.ui.screen.skilllevel.GoalFragment;

public final class GoalAnimatorListener extends AnimatorListenerAdapter {
    public final GoalFragment fragment;

    public GoalAnimatorListener(GoalFragment goalFragment) {
        this.fragment = goalFragment;
    }

    /**
     * Android also calls this after a cancel, so a cancelled animation still moves onboarding on.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.fragment.onboardingCallbacks.continueOnboarding();
    }
}
