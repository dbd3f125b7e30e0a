/*
 * Locks the action button and the action bar's home button while an animation runs, then unlocks
 * only the action button at its end.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ButtonStateListener(private val controller: RestoreAnimationController) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        controller.binding.actionButton.isEnabled = true
    }

    override fun onAnimationStart(animation: Animator) {
        controller.binding.actionButton.isEnabled = false
        controller.actionBar.setHomeButtonEnabled(false)
    }
}
