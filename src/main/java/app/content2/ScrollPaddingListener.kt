/*
 * Waits for the first layout pass that gives the ComposeView a nonzero width and detaches itself
 * so it acts once. It then sets the host scroll view's bottom padding to the done block's height
 * and keeps its other padding.
 */
package app.content2

import androidx.compose.ui.platform.ComposeView
import android.view.ViewTreeObserver

class ScrollPaddingListener(private val view: ComposeView, private val host: ContentFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = view.measuredWidth

        if (width > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            with(host.binding.scrollView) {
                val doneBlockHeight = host.binding.doneBlock.height
                setPadding(paddingLeft, paddingTop, paddingRight, doneBlockHeight)
            }
        }
    }
}
