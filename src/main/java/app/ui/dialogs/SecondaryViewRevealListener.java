/*
 * Makes the DownloadDialog's secondary view visible (0 is View.VISIBLE) when the attached animator
 * starts, and skips the change if that view is null.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SecondaryViewRevealListener extends AnimatorListenerAdapter {
    public final DownloadDialog dialog;

    public SecondaryViewRevealListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = dialog.binding.secondaryView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
