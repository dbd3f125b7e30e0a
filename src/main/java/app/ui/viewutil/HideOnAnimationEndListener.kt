/*
 * Animator listener that sets the given view to GONE when an animation ends, so the view no longer
 * takes layout space.
 */
package app.ui.viewutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnAnimationEndListener(val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
