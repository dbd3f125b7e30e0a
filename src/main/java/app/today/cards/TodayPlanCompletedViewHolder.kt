/*
 * Shows a completed plan card. The shared bindPlan fills the title, subtitle and click handler,
 * and the plan is then set on the binding for the layout's own expressions. The card enters with
 * the shared reveal animation, offset by 200 ms.
 */
package app.today.cards

import android.view.ViewGroup
import android.widget.TextView
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import app.home.HomePresenter
import app.today2.ViewStateAdapter
import app.today.model.TodayPlanItem
import databinding.LayoutTodayPlanCompletedViewBinding

class TodayPlanCompletedViewHolder internal constructor(
        parent: ViewGroup, picasso: Picasso,
        presenter: HomePresenter
) : TodayPlanViewHolder<LayoutTodayPlanCompletedViewBinding>(
        parent,
        picasso,
        presenter,
        R.layout.layout_today_plan_completed_view
) {

    override fun animateIn(callback: ViewStateAdapter, delay: Long) {
        TodayPlanViewHolder.playRevealAnimation(
                binding.root,
                callback,
                200L
        )
    }

    override fun bind(data: TodayPlanItem) {
        super.bindPlan(data)

        binding.plan = data
    }

    override fun isAnimated(): Boolean {
        return true
    }

    public override fun onRecycle() {
    }

    /**
     * These two views tell the shared bindPlan which views to fill with the plan's title and
     * subtitle.
     */
    override val subtitleView: TextView
        get() = binding.subtitle

    override val titleView: TextView
        get() = binding.title
}
