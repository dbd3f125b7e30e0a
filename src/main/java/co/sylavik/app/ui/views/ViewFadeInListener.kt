/*
 * Makes the view visible at animation start and clears the animator's listener at the end, so
 * later animations do not run it again.
 */
package co.sylavik.app.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ViewFadeInListener(private val view: View, private val animator: ViewPropertyAnimator) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
    }
}
