/*
 * When an animation starts, makes the dialog's animated view visible so it can be seen while the
 * animation runs; nothing happens if the binding lacks that view.
 */
package app.ui.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final DownloadDialog host;

    public VisibilityAnimatorListener(DownloadDialog downloadDialog) {
        this.host = downloadDialog;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.host.binding.animatedView;
        if (view != null) {
            view.setVisibility(0);
        }
    }
}
