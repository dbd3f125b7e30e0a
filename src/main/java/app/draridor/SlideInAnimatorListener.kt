/*
 * Starts when the fade-in animator starts and slides dayContainer back into place from 16dp on the
 * side opposite the earlier nudge: from the right when isAnimationRight is true, otherwise from
 * the left.
 */
package app.draridor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import app.ui.util.DimensionUtils
import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class SlideInAnimatorListener(
    private val drariDorFragment: DrariDorFragment,
    private val isAnimationRight: Boolean
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val animation1 = TranslateAnimation(
            (if (isAnimationRight) DimensionUtils.dpToPx(16) else -DimensionUtils.dpToPx(16)).toFloat(),
            0F,
            0F,
            0F
        )
        // At 300ms, the slide ends halfway through the 600ms fade.
        animation1.duration = 300
        animation1.interpolator = DecelerateInterpolator(1.0F)
        drariDorFragment.binding.dayContainer.startAnimation(animation1)
    }
}
