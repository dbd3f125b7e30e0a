package onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the given action when the animation ends (k_2 case 21 starts the plan title animation
 * once the progress bar has grown).
 */
public final class EndActionListener extends AnimatorListenerAdapter {
    public final Function0<Unit> endAction;

    public EndActionListener(Function0<Unit> endAction) {
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        endAction.invoke();
    }
}
