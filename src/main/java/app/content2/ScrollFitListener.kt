package app.content2

import androidx.compose.ui.platform.ComposeView
import android.view.ViewTreeObserver

/**
 * This is called when measuredWidth of the ComposeView gets something higher than zero.
 * In this method we dynamically decide on visibility of the done block based on the scrollable
 * behaviour of the scroll view.
 */
class ScrollFitListener(
    private val view: ComposeView,
    private val host: ContentFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val width = view.measuredWidth

        if (width > 0) {
            // One-shot: detaches once the view has a nonzero width, so later layouts don't repeat
            // this check.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Visibility is updated only when the scroll distance fits within the done block
            // height.
            if (host.scrollDistance <= host.binding.doneBlock.height) {
                host.updateDoneBlockVisibility()
            }
        }
    }
}
