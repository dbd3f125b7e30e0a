package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar

class HideViewListener(progressBar: ProgressBar) : AnimatorListenerAdapter() {

    private val view: View = progressBar

    /**
     * Hiding at end keeps the view visible for the whole run.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
