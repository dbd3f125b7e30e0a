package co.sylavik.app.ui.screen.onboarding

import android.animation.TimeInterpolator
import android.view.View

/**
 * Animates the view's alpha to the given value over durationMs.
 */
fun View.fadeTo(alpha: Float, durationMs: Long, interpolator: TimeInterpolator) {
    animate().alpha(alpha).setDuration(durationMs).setInterpolator(interpolator).start()
}
