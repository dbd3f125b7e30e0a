/*
 * Makes a progress bar visible as its animation starts, so a fade or scale-in from zero can be
 * seen.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar

class ShowViewListener(progressBar: ProgressBar) : AnimatorListenerAdapter() {

    private val view: View = progressBar

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
