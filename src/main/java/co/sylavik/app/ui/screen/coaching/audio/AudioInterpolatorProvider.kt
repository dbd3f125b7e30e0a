package co.sylavik.app.ui.screen.coaching.audio

import android.view.animation.Interpolator

/**
 * Used as a lazy initializer, so the interpolator is created on first use.
 */
object AudioInterpolatorProvider : () -> Interpolator {
    override fun invoke(): Interpolator = v4.a_2.a(0.58f, 1f)
}
