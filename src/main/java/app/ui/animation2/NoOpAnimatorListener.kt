package app.ui.animation2

import android.animation.Animator

/**
 * Default implementation any of the methods of the
 * [Animator.AnimatorListener] interface. You may override one or more of
 * these methods but this will avoid implement all of the interface.
 */
interface NoOpAnimatorListener : Animator.AnimatorListener {
    /**
     * onAnimationEnd has no default here, so every implementer must still provide it.
     */
    override fun onAnimationCancel(animation: Animator) {
        //no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        //no-op
    }

    override fun onAnimationStart(animation: Animator) {
        //no-op
    }
}
