/*
 * Shows the controls and makes them clickable and enabled as soon as an animation starts. It
 * leaves them untouched when the animation ends.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowControlsListener(private val controller: RestoreAnimationController) :
    AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        controller.binding.controls.visibility = View.VISIBLE
        controller.binding.controls.isClickable = true
        controller.binding.controls.isEnabled = true
    }
}
