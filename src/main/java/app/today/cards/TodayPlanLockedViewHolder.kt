/*
 * Shows a locked plan card. bind fills the shared plan fields and sets the plan on the binding.
 * The card enters with a 200 ms enter animation that has no start offset, and leaves through the
 * shared fadeOut.
 */
package app.today.cards

import android.view.ViewGroup
import android.widget.TextView
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import app.animation2.AnimationFactory
import app.home.HomePresenter
import app.today.model.TodayPlanItem
import androidx.core.view.ViewPropertyAnimatorListener as ViewAnimatorCallback
import app.today2.ViewStateAdapter
import anim.AnimationEndListener
import animation.AnimationInterpolators
import databinding.LayoutTodayPlanLockedViewBinding

class TodayPlanLockedViewHolder internal constructor(
        parent: ViewGroup, picasso: Picasso,
        presenter: HomePresenter
) : TodayPlanViewHolder<LayoutTodayPlanLockedViewBinding>(parent, picasso, presenter, R.layout.layout_today_plan_locked_view) {

    override fun animateIn(callback: ViewStateAdapter, delay: Long) {
        val animation = AnimationFactory.createEnterAnimation(200L)
        animation.startOffset = 0
        animation.interpolator = AnimationInterpolators.standard

        val binding = this.binding as LayoutTodayPlanLockedViewBinding
        // AnimationEndListener gets the root and the caller's callback, so the caller is told when
        // the enter animation ends.
        animation.setAnimationListener(AnimationEndListener(binding.root, callback))
        binding.root.startAnimation(animation)
    }

    override fun animateOut(callback: ViewAnimatorCallback, delay: Long) {
        // The 100 ms start delay comes before the 200 ms fade in fadeOut, so the card is fully
        // transparent about 300 ms after the call.
        fadeOut(callback, 100L)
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

    override fun isDismissible(): Boolean {
        return true
    }

    override val subtitleView: TextView
        get() = binding.subtitle

    override val titleView: TextView
        get() = binding.title
}
