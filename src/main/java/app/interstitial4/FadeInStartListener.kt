/*
 * Readies a button for a fade-in by making it visible at zero alpha when the animation starts;
 * every other event is ignored.
 */
package app.interstitial4

import android.animation.Animator
import android.view.View
import android.widget.Button

class FadeInStartListener(button: Button) : Animator.AnimatorListener {
    private val view: View = button

    override fun onAnimationRepeat(animator: Animator) {
        // no op
    }

    override fun onAnimationEnd(animator: Animator) {
        // no op
    }

    override fun onAnimationCancel(animator: Animator) {
        // no op
    }

    /**
     * Alpha is set first, then visibility, so no opaque frame shows.
     */
    override fun onAnimationStart(animator: Animator) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }

}
