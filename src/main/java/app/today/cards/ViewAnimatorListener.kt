package app.today.cards

import android.animation.Animator
import app.today2.ViewAnimatorCallback
import app.ui.util.RevealAnimations

/**
 * Reports animation start and end to the holder callback, always passing the plan card's root
 * view.
 */
class ViewAnimatorListener internal constructor(
    private val holder: ViewAnimatorCallback,
    private val callback: TodayPlanViewHolder<*>
) : RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationEnd(animator: Animator) {
        holder.d(callback.binding.root)
    }

    override fun onAnimationStart(animation: Animator) {
        holder.i(callback.binding.root)
    }
}
