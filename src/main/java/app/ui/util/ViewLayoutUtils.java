/*
 * Runs an action once, on a view's next global layout or pre-draw pass, through a listener that
 * removes itself before running the action; a null view does nothing.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewLayoutUtils {

    public static void runOnGlobalLayout(final View view, final Runnable action) {
        if (view == null) {
            return;
        }

        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view == null) {
                    return;
                }

                // Removing the listener first keeps the action to one run even if it triggers
                // another layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        };

        view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public static void runOnPreDraw(final View view, final boolean returnValue, final Runnable action) {
        if (view == null) {
            return;
        }

        ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view == null) {
                    return returnValue;
                }

                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();

                // returnValue goes straight back to the tree observer, and false cancels the
                // current draw pass.
                return returnValue;
            }
        };

        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }
}
