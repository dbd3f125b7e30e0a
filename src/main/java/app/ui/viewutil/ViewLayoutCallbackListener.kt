package app.ui.viewutil

import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener for when a view's measurements switch from "uninitialized" (0) to actual numbers
 *
 * @param view for which to listen for initialized measurements
 * @param callback to execute once view's measurements are initialized
 */
class ViewLayoutCallbackListener(val view: View, val callback: (View) -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0) {
            // Unregistered before the callback so it fires only once, even if the callback causes
            // another layout pass.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback(view)
        }
    }
}
