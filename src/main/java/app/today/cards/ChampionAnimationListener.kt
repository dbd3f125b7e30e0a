/*
 * Reacts to the end of the champion animation on a view holder: once playback finishes, it logs
 * the event and tells the holder's presenter to finish.
 */
package app.today.cards

import android.animation.Animator
import co.sylavik.shared.Ln
import app.today.model.ChampionAnimationItem
import app.ui.util.RevealAnimations

class ChampionAnimationListener internal constructor(
    private val holder: TodayPlanChampionAnimationViewHolder,
    item: ChampionAnimationItem
) : RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        Ln.d("BaseViewHolder", "Lottie animation ended")
        holder.presenter.finish()
    }
}
