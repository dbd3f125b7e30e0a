package app.ui.viewutil

import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener for when a view's measurements switch from "uninitialized" (0) to actual numbers
 *
 * @param view for which to listen for initialized measurements
 * @param action to execute once view's measurements are initialized
 */
class ViewReadyListener(val view: View, val action: () -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            // Unregistered before the action so it runs only once, even if the action triggers
            // further layout passes.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action.invoke()
        }
    }
}
