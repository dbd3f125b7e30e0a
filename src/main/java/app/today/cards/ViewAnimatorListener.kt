/*
 * Turns an Animator's start and end events into calls on a ViewPropertyAnimatorListener, passing
 * the plan holder's root view. TodayPlanViewHolder.fadeOut uses it.
 */
package app.today.cards

import android.animation.Animator
import androidx.core.view.ViewPropertyAnimatorListener as ViewAnimatorCallback
import app.ui.util.RevealAnimations

class ViewAnimatorListener internal constructor(
    private val holder: ViewAnimatorCallback,
    private val callback: TodayPlanViewHolder<*>
) : RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationEnd(animator: Animator) {
        holder.onAnimationEnd(callback.binding.root)
    }

    override fun onAnimationStart(animation: Animator) {
        holder.onAnimationStart(callback.binding.root)
    }
}
