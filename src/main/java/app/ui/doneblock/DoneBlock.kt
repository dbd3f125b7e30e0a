package app.ui.doneblock

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.ComposeView
import app.done.DoneScreenTheme
import co.sylavik.shared.util.Callback

/**
 * Fills a content screen's done block with the done button (DoneScreen, in the app theme). The
 * button's bottom padding follows nudgeState (pixels, e.g. the bottom window inset) and a click
 * calls doneHandler.
 */
fun setDoneBlockContent(view: ComposeView, nudgeState: MutableIntState, doneHandler: Callback) {
    view.setContent(DoneScreenTheme(nudgeState, doneHandler))
}

/**
 * Shows view and slides it vertically from translation from to translation to, e.g. from its own
 * height (just below its place) to 0.
 */
fun animateDoneBlock(view: View, from: Float, to: Float) {
    view.translationY = from
    view.visibility = View.VISIBLE
    view.animate()
        .translationY(to)
        .setDuration(view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        .start()
}

/** The same, for a start given in whole pixels (a view's height). */
fun animateDoneBlock(view: View, from: Int, to: Float) {
    animateDoneBlock(view, from.toFloat(), to)
}
