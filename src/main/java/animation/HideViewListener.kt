package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar

class HideViewListener(progressBar: ProgressBar) : AnimatorListenerAdapter() {

    private val view: View = progressBar

    /**
     * Hiding at start keeps the view GONE for the whole run.
     */
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.GONE
    }
}
