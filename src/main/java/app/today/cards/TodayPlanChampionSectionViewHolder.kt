/*
 * Shows a champion section header whose title text is the item's sectionId, and brings it in with
 * a 200 ms enter animation using the standard interpolator.
 */
package app.today.cards

import android.view.ViewGroup
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import app.animation2.AnimationFactory
import app.home.HomePresenter
import app.today2.ViewStateAdapter
import anim.AnimationEndListener
import animation.AnimationInterpolators
import databinding.LayoutTodayPlanChampionSectionViewBinding
import app.today.model.ChampionSectionItem

class TodayPlanChampionSectionViewHolder internal constructor(
    private val parent: ViewGroup,
    picasso: Picasso,
    presenter: HomePresenter
) : CardViewHolder<ChampionSectionItem, LayoutTodayPlanChampionSectionViewBinding>(parent, R.layout.layout_today_plan_champion_section_view, presenter) {

    override fun animateIn(callback: ViewStateAdapter, delay: Long) {

        val animation = AnimationFactory.createEnterAnimation(200L)
        animation.startOffset = 0L
        animation.interpolator = AnimationInterpolators.standard

        // The root gets the animation, and AnimationEndListener is given the same root and the
        // caller's callback. This lets the caller learn when the header has finished entering.
        val binding = this.binding as LayoutTodayPlanChampionSectionViewBinding
        animation.setAnimationListener(AnimationEndListener(binding.root, callback))
        binding.root.startAnimation(animation)
    }

    override fun bind(data: ChampionSectionItem) {
        super.bind(data)

        val item = data
        val binding = this.binding
        // sectionId goes straight into the title text, with no lookup or formatting.
        binding.title.text = item.sectionId

    }

    override fun isAnimated(): Boolean {
        return true
    }

    public override fun onRecycle() {
    }
}
