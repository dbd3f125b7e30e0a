/*
 * Supplies the easing curve for the coaching screen's auto-play fade, a single-control-point path
 * from (0,0) to (1,1).
 */
package co.sylavik.app.ui.screen.coaching.audio

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

object AudioInterpolatorProvider : () -> Interpolator {
    /**
     * The control point (0.58, 1) makes a quadratic Bezier that rises quickly and levels off into
     * the end value.
     */
    override fun invoke(): Interpolator = PathInterpolatorCompat.create(0.58f, 1f)
}
