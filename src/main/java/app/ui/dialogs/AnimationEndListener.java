/*
 * Animator listener that calls runAnimations on the DownloadDialog it holds each time the attached
 * animation ends.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final DownloadDialog dialog;

    public AnimationEndListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        dialog.runAnimations();
    }
}
