/*
 * Animator listener that makes the given view VISIBLE as soon as an animation starts, before it
 * grows.
 */
package app.ui.viewutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowOnAnimationStartListener(val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
