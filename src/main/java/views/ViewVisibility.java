/*
 * Sets the given view to VISIBLE, whether it was gone or invisible.
 */
package views;

import android.view.View;

/**
 * Visibility helpers for views.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
