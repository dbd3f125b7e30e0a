/*
 * Restarts the animation it listens to each time it ends, while the QuitRitualView is attached to
 * a window and its relativeLayout exists and is VISIBLE; once any check fails, the loop stops.
 */
package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ReplayAnimationListener extends AnimatorListenerAdapter {
    public final QuitRitualView view;

    public ReplayAnimationListener(QuitRitualView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (androidx.core.view.ViewCompat.isAttachedToWindow(this.view) && this.view.relativeLayout != null && this.view.relativeLayout.getVisibility() == 0) {
            animation.start();
        }
    }
}
