/*
 * Runs the supplied callback each time an animator reports its end, after the base adapter's own
 * end handling.
 */
package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndAdapter(
    @JvmField val callback: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        callback()
    }
}
