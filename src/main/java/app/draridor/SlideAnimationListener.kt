/*
 * Drives a day-switch transition on the fragment's dayContainer. When an outer animator starts,
 * the container nudges 16dp sideways. When that animator ends, the runnable swaps the content, and
 * the container fades in while SlideInAnimatorListener slides it in from the opposite side.
 */
package app.draridor

import android.animation.Animator
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import app.ui.util.DimensionUtils
import app.ui.util.RevealAnimations
import co.sylavik.app.ui.screen.draridor.DrariDorFragment

class SlideAnimationListener(
    private val drariDorFragment: DrariDorFragment,
    private val isAnimationRight: Boolean,
    private val runnable: Runnable?
) : RevealAnimations.NoOpAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        // The container moves left when isAnimationRight is true and right otherwise, over 150ms.
        // A TranslateAnimation without fillAfter snaps the view back when it finishes.
        val animation1 = TranslateAnimation(
            0F,
            (if (isAnimationRight) -DimensionUtils.dpToPx(16) else DimensionUtils.dpToPx(16)).toFloat(),
            0F,
            0F
        )
        animation1.duration = 150
        drariDorFragment.binding.dayContainer.startAnimation(animation1)
    }

    override fun onAnimationEnd(animation: Animator) {
        // The runnable is skipped once the fragment is detached, but the fade below still runs.
        if (runnable != null && drariDorFragment.isAdded) {
            runnable.run()
        }
        drariDorFragment.binding.dayContainer.alpha = 0.0F
        drariDorFragment.binding.dayContainer.animate()
            .alpha(1.0F)
            .setInterpolator(DecelerateInterpolator(1.0F))
            .setDuration(600)
            .setListener(SlideInAnimatorListener(drariDorFragment, isAnimationRight))
            .start()
    }
}
