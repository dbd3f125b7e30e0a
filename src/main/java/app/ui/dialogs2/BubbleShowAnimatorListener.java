/*
 * Makes the host's ritual bubble visible as soon as its show animation starts, so the fade-in and
 * slide-up can be seen. A null bubble view is skipped.
 */
package app.ui.dialogs2;

import android.animation.Animator;
import android.view.View;

import app.ui.util.RevealAnimations;

public final class BubbleShowAnimatorListener extends RevealAnimations.NoOpAnimatorListener {
    public final MainFabController host;

    public BubbleShowAnimatorListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View view = this.host.ritualBubble;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
