/*
 * Resumes a waiting coroutine once the image view has a nonzero height on a layout pass, then
 * unregisters itself so it resumes only once.
 */
package app.congrat.layerscene

import android.view.ViewTreeObserver
import android.widget.ImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HeightReadyListener(private val view: ImageView, private val continuation: Continuation<Unit>) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.height != 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            continuation.resume(Unit)
        }
    }
}
