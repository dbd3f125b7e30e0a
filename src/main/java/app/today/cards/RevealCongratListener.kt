/*
 * Runs when the in-progress card's checkmark fade ends. It either plays the congratulation reveal
 * or goes straight to the completion callback.
 */
package app.today.cards

import android.animation.Animator
import app.today2.TodayAnimatorListener
import databinding.LayoutTodayPlanInProgressViewBinding
import app.ui.util.RevealAnimations

class RevealCongratListener internal constructor(
    private val holder: TodayPlanInProgressViewHolder,
    private val callback: TodayAnimatorListener
) : RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationEnd(animator: Animator) {
        val revealCongrat = (holder.binding as LayoutTodayPlanInProgressViewBinding).reveal.revealCongrat
        // The reveal is played only on a laid-out view. Otherwise the callback is told the
        // animation ended on the reveal view, so the caller's flow still finishes.
        if (revealCongrat.isLaidOut) {
            holder.playRevealCongrat(
                revealCongrat, callback,
                (holder.binding as LayoutTodayPlanInProgressViewBinding).reveal.congratsIcon,
                (holder.binding as LayoutTodayPlanInProgressViewBinding).reveal.congratsLabel
            )
        } else {
            callback.onAnimationEnd(revealCongrat)
        }
    }
}
