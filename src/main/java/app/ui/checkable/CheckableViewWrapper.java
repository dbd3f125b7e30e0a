/*
 * Keeps a checkable as a View together with a checked flag and an integer mode.
 */
package app.ui.checkable;

import android.view.View;

public final class CheckableViewWrapper {
    public boolean checked = false;
    public int mode = 0;
    public final View view;

    public CheckableViewWrapper(CheckableView checkable2) {
        // The cast requires the checkable to also be a View, or it throws ClassCastException.
        this.view = (View) checkable2;
    }
}
