/*
 * Wraps a Kotlin lambda as an animator listener that invokes it when the animation ends.
 */
package app.onboarding2

import android.animation.Animator
import app.ui.animation2.NoOpAnimatorListener

class AnimationEndCallback(private val onEnd: () -> Unit) : NoOpAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }
}
