/*
 * Binds the champion animation card. Each bind attaches an end listener that makes the presenter
 * finish, then posts a starter that begins playback 700 ms later.
 */
package app.today.cards

import android.view.ViewGroup
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import app.home.HomePresenter
import databinding.LayoutTodayPlanChampionAnimationViewBinding
import app.today.model.ChampionAnimationItem

class TodayPlanChampionAnimationViewHolder internal constructor(
    private val parent: ViewGroup,
    picasso: Picasso,
    presenter: HomePresenter
) : CardViewHolder<ChampionAnimationItem, LayoutTodayPlanChampionAnimationViewBinding>(parent, R.layout.layout_today_plan_champion_animation_view, presenter) {

    override fun bind(data: ChampionAnimationItem) {
        super.bind(data)

        val item = data
        val binding = this.binding

        // Listeners from earlier binds are cleared first, so a recycled holder does not stack
        // listeners and call finish more than once per playback.
        binding.animationView.removeAllAnimatorListeners()

        val listener = ChampionAnimationListener(this, item)
        binding.animationView.addAnimatorListener(listener)
        binding.root.postDelayed(ChampionAnimationStarter(this), 700)
    }
}
