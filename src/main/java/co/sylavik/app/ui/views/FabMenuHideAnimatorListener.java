package co.sylavik.app.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the hide animation of a FloatingActionMenu's button: the menu stops taking touches unless a
 * show was asked for meanwhile.
 */
public final class FabMenuHideAnimatorListener extends AnimatorListenerAdapter {
    public final FloatingActionMenu menu;
    private boolean cancelled;

    public FabMenuHideAnimatorListener(FloatingActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && !menu.visible) {
            menu.menuButton.setVisibility(View.INVISIBLE);
        }
    }
}
