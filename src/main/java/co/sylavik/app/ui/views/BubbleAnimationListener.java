/*
 * When the animation it listens to ends, starts the RitualBubble's animatorSet again if one is
 * set; a null set ends the cycle.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BubbleAnimationListener extends AnimatorListenerAdapter {
    public final RitualBubble bubble;

    public BubbleAnimationListener(RitualBubble ritualBubble) {
        this.bubble = ritualBubble;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.bubble.animatorSet != null) {
            this.bubble.animatorSet.start();
        }
    }
}
