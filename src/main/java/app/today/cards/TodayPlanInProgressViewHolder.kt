/*
 * Shows a plan that can still be completed and drives its completion animation. Binding fills the
 * shared fields, tints the congratulation reveal a little lighter than the plan's footer color,
 * and resets the checkmark and reveal views. On completion, animateOutInProgress fades the
 * checkmark, and RevealCongratListener then plays the reveal or reports the end. The card enters
 * with the shared reveal at a 300 ms offset and leaves with a 200 ms fade that has no delay.
 */
package app.today.cards

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import co.thefab.mind.R
import com.squareup.picasso.Picasso
import app.home.HomePresenter
import app.today2.TodayAnimatorListener
import androidx.core.view.ViewPropertyAnimatorListener as ViewAnimatorCallback
import app.today2.ViewStateAdapter
import app.today.model.TodayPlanItem
import app.ui.util.ColorUtils
import colors.ColorAlphaUtils
import databinding.LayoutTodayPlanInProgressViewBinding

class TodayPlanInProgressViewHolder internal constructor(
        parent: ViewGroup, picasso: Picasso,
        presenter: HomePresenter
) : TodayPlanViewHolder<LayoutTodayPlanInProgressViewBinding>(parent, picasso, presenter, R.layout.layout_today_plan_in_progress_view) {

    init {
        // The subpixel and linear text flags are OR-ed into the existing paint flags, so flags
        // already set are kept.
        binding.title.paintFlags = binding.title.paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
        binding.subtitle.paintFlags = binding.subtitle.paintFlags or Paint.SUBPIXEL_TEXT_FLAG or Paint.LINEAR_TEXT_FLAG
    }

    override fun animateIn(callback: ViewStateAdapter, delay: Long) {

        TodayPlanViewHolder.playRevealAnimation(
                binding.root,
                callback,
                300L
        )
    }

    override fun isCompletable(): Boolean {
        return true
    }

    override fun animateOutInProgress(callback: TodayAnimatorListener) {
        // After waiting 300 ms, the checkmark fades over 300 ms, and RevealCongratListener takes
        // over when the fade ends.
        binding.checkmark.animate()
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setStartDelay(300L)
                .alpha(0f)
                .setListener(RevealCongratListener(this, callback))
    }

    override fun animateOut(callback: ViewAnimatorCallback, delay: Long) {
        fadeOut(callback, 0L)
    }

    override fun bind(data: TodayPlanItem) {
        super.bindPlan(data)

        val binding = this.binding

        binding.plan = data

        val reveal = binding.reveal
        val revealCongratsView = reveal.revealCongrat

        val color = ColorUtils.getColorOrDefault(0, data.footer)
        val hsl = FloatArray(3)
        ColorAlphaUtils.colorToHSL(hsl, color)
        // Lightness rises by 0.05 and is capped at 1. For example, 0.40 becomes 0.45, and 0.98
        // becomes 1.0.
        hsl[2] = Math.min(hsl[2] + 0.05f, 1f)
        val congratsColor = ColorAlphaUtils.HSLToColor(hsl)
        revealCongratsView.setBackgroundDrawable(ColorDrawable(congratsColor))

        // This undoes what an earlier completion animation changed, so a recycled holder starts
        // with the checkmark opaque and all reveal views hidden.
        binding.checkmark.alpha = 1f
        reveal.revealCongrat.visibility = View.INVISIBLE
        reveal.congratsLabel.visibility = View.INVISIBLE
        reveal.congratsIcon.visibility = View.INVISIBLE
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
