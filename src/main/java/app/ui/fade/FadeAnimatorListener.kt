/*
 * Hides the hint view with GONE once its fade-out ends or is cancelled, so a later
 * updateVisibility reads it as not visible; start and repeat are ignored.
 */
package app.ui.fade

import android.animation.Animator
import android.view.View

internal class FadeAnimatorListener(val owner: ScrollHint) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        owner.view.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
        owner.view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
