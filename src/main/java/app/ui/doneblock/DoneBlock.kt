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
    // Called from a lambda: a class passed as a composable function type has no matching bridge
    // at runtime (AbstractMethodError).
    view.setContent { DoneScreenTheme(nudgeState, doneHandler)() }
}

/**
 * Shows the done block and slides it vertically from translation from (whole pixels, e.g. its own
 * height, just below its place) to translation to.
 */
fun animateDoneBlock(view: View, from: Int, to: Float) {
    view.visibility = View.VISIBLE
    animateTranslationY(view, from.toFloat(), to)
}

/** Slides view vertically from translation from to translation to. */
fun animateTranslationY(view: View, from: Float, to: Float) {
    view.translationY = from
    view.animate()
        .translationY(to)
        .setDuration(view.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
        .start()
}
