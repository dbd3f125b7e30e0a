/*
 * Adapts an animator listener so that only the animation start reaches the optional hint reveal
 * listener; when it is null, nothing happens.
 */
package co.sylavik.app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.onboarding2.HintRevealAnimatorListener

class ForwardingAnimationStartListener(private val listener: HintRevealAnimatorListener?) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (listener != null) {
            listener.onAnimationStart(animation)
        }
    }
}
