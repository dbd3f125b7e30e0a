/*
 * Resumes a coroutine with a TextView's height at the first global layout where that height is
 * above zero. It removes itself first, so later layouts do not resume it again.
 */
package app.congrat.layerscene

import android.view.ViewTreeObserver
import android.widget.TextView

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ViewHeightWaiter(val view: TextView, val continuation: Continuation<Int>) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.height > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            continuation.resume(view.height)
        }
    }

}
