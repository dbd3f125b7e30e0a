/*
 * A Runnable that starts playback of the holder's bound animation view when it runs, so the start
 * can be delayed by posting it.
 */
package app.today.cards

import databinding.LayoutTodayPlanChampionAnimationViewBinding

class ChampionAnimationStarter internal constructor(private val holder: TodayPlanChampionAnimationViewHolder) : Runnable {
    override fun run() {
        val binding = holder.binding as LayoutTodayPlanChampionAnimationViewBinding
        binding.animationView.playAnimation()
    }
}
