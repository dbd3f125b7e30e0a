/*
 * Finishes a menu animation on a bottom app bar. Unless the animation was cancelled, it inflates
 * any queued menu resource, then has BarInternals reposition the action menu view, telling it
 * whether the menu changed.
 */
package bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuSwapAnimListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel and never cleared, so after one cancel this instance's
     * onAnimationEnd does nothing on every later run.
     */
    public boolean cancelled;
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuId;
    public final boolean animate;

    public MenuSwapAnimListener(BottomAppBar bar, ActionMenuView menuView, int menuId, boolean animate) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuId = menuId;
        this.animate = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            BottomAppBar bar = this.bar;
            // The stored value is unboxed, so it must be a non-null Integer.
            int pendingMenu = (Integer) BarInternals.get(bar, "pendingMenuResId");
            boolean menuChanged = pendingMenu != 0;
            // swap in the pending menu, if one was queued
            if (pendingMenu != 0) {
                // pendingMenuResId is reset to 0 before it is used, so a queued value is applied only once; 0
                // means nothing is queued.
                BarInternals.set(bar, "pendingMenuResId", 0);
                // inflateMenu adds items to the current menu, so clearing first keeps old and new
                // items from mixing.
                bar.getMenu().clear();
                bar.inflateMenu(pendingMenu);
            }
            BarInternals.translateActionMenuView(bar, this.menuView, this.menuId, this.animate, menuChanged);
        }
    }
}
