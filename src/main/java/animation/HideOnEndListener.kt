/*
 * Removes a view from layout once its animation ends, after first forwarding the end event to the
 * wrapped listener.
 */
package animation

import android.animation.Animator
import android.view.View
import app.ui.util.RevealAnimations

class HideOnEndListener(listener: Animator.AnimatorListener?, private val view: View) :
    RevealAnimations.DelegatingAnimatorListener(listener) {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
