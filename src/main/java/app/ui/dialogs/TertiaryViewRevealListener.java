/*
 * Makes the DownloadDialog's tertiary view visible (0 is View.VISIBLE) when the attached animator
 * starts, and skips the change if that view is null.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TertiaryViewRevealListener extends AnimatorListenerAdapter {
    public final DownloadDialog dialog;

    public TertiaryViewRevealListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = dialog.binding.tertiaryView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
