/*
 * Re-enables the action bar's home button once an animation it listens to finishes.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ActionBarToggleListener(private val controller: RestoreAnimationController) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        controller.actionBar.setHomeButtonEnabled(true)
    }
}
