/*
 * Hides the host's ritual bubble when its hide animation ends. INVISIBLE keeps the layout space
 * the bubble takes. A null bubble view is skipped.
 */
package app.ui.dialogs2;

import android.animation.Animator;
import android.view.View;

import app.ui.util.RevealAnimations;

public final class BubbleHideAnimatorListener extends RevealAnimations.NoOpAnimatorListener {
    public final MainFabController host;

    public BubbleHideAnimatorListener(MainFabController mainFabController) {
        this.host = mainFabController;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        View view = this.host.ritualBubble;
        if (view != null) {
            view.setVisibility(4);
        }
    }
}
