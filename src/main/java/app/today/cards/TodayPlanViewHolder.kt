/*
 * Base for plan cards whose layout depends on the plan's state. Subclasses supply the title and
 * subtitle views, and bindPlan fills them, restores the root's opacity and sends root clicks to
 * the presenter. The class also holds the fade-out used when a plan card leaves and the combined
 * reveal animation used when one enters.
 */
package app.today.cards

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.animation2.AnimationFactory
import app.home.HomePresenter
import app.today.model.TodayPlanItem
import androidx.core.view.ViewPropertyAnimatorListener as ViewAnimatorCallback
import app.today2.ViewStateAdapter
import com.squareup.picasso.Picasso
import app.ui.util.HtmlFormatter
import anim.AnimationEndListener
import animation.AnimationInterpolators

/**
 * View holder for a plan regarding it's state (completed, completable, locked)
 */
abstract class TodayPlanViewHolder<T : ViewDataBinding> protected constructor(
    private val parent: ViewGroup, picasso: Picasso,
    private val presenter: HomePresenter, layout: Int
) : CardViewHolder<TodayPlanItem, T>(parent, layout, presenter) {

    /**
     * Fades the root to alpha 0 over 200 ms after delay. ViewAnimatorListener passes the start and
     * end to callback, together with the root view.
     */
    fun fadeOut(callback: ViewAnimatorCallback, delay: Long) {

        binding.root.animate()
            .setDuration(200L)
            .setInterpolator(AnimationInterpolators.standard)
            .setStartDelay(delay)
            .alpha(0f)
            .setListener(ViewAnimatorListener(callback, this@TodayPlanViewHolder))
    }

    protected abstract val titleView: TextView

    protected abstract val subtitleView: TextView

    override fun toString(): String {
        return "TodayPlanItem " + item
    }

    open fun bindPlan(plan: TodayPlanItem) {
        super.bind(plan)
        binding.root.setOnClickListener { presenter.onPlanItemClicked(plan) }
        // Full opacity is restored because fadeOut leaves the root at alpha 0 and the view may be
        // reused.
        binding.root.alpha = 1f
        titleView.text = plan.title
        subtitleView.text = HtmlFormatter.asHtml(plan.subtitle)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Two animations run together in one AnimationSet that does not share an interpolator: one
         * created from 0.9 over 700 ms, and a 600 ms enter animation with the standard
         * interpolator. Both are offset by delay, and the listener on the set calls callback once
         * when the set ends.
         */
        internal fun playRevealAnimation(view: View, callback: ViewStateAdapter, delay: Long) {
            val animation = AnimationFactory.createAnimation(0.9f, 700L)
            animation.startOffset = delay
            val enterAnimation = AnimationFactory.createEnterAnimation(600L)
            enterAnimation.startOffset = delay
            enterAnimation.interpolator = AnimationInterpolators.standard
            val set = AnimationSet(false)
            set.addAnimation(animation)
            set.addAnimation(enterAnimation)
            set.setAnimationListener(AnimationEndListener(view, callback))
            view.startAnimation(set)
        }
    }
}
