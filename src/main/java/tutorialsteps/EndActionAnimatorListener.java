/*
 * Forwards only the animation's end to a Runnable. A cancelled animation also reaches
 * onAnimationEnd, so the action runs then too.
 */
package tutorialsteps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs its action once the animation ends.
 */
public final class EndActionAnimatorListener extends AnimatorListenerAdapter {
    public final Runnable endAction;

    public EndActionAnimatorListener(Runnable endAction) {
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        endAction.run();
    }
}
