/*
 * Runs a SunAnimationRunner when an animator ends, after the adapter's own onAnimationEnd.
 */
package app.onboarding2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunOnEndListener extends AnimatorListenerAdapter {
    public final Runnable endAction;

    public RunOnEndListener(SunAnimationRunner sunAnimationRunner) {
        this.endAction = sunAnimationRunner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // This also runs when the animator is cancelled, since Animator calls onAnimationEnd after
        // onAnimationCancel.
        this.endAction.run();
    }
}
