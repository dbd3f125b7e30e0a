/*
 * Prepares a text view for a fade-in and runs an optional callback when the animation ends.
 */
package app.interstitial4

import android.animation.Animator
import android.view.View
import android.widget.TextView

class FadeInEndListener(textView: TextView, private val endCallback: (() -> Unit)?) : Animator.AnimatorListener {
    private val view: View = textView
    override fun onAnimationRepeat(animator: Animator) {
        // no op
    }

    override fun onAnimationEnd(animator: Animator) {
        endCallback?.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {
        // no op
    }

    /**
     * Alpha is set to 0 before the view is made visible, so it starts fully transparent rather
     * than showing at full opacity.
     */
    override fun onAnimationStart(animator: Animator) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
    }
}
