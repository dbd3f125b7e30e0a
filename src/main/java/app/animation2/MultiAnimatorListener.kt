/*
 * Drives one view property per listener from a ValueAnimator's current value, with the branch
 * chosen by kind when the listener is built. The properties are a top margin, a pulse size, a
 * bottom padding, a colour filter or a plain redraw. Each update casts target and the animated
 * value to the types that branch expects.
 */
package app.animation2

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import animation.RestoreAnimationController
import app.congrat.layerscene.ShareQuoteSceneFragment
import app.content2.ContentFragment
import app.ui.util.ColorUtils
import com.google.android.exoplayer2.ui.DefaultTimeBar
import completion.DravoVioStartFragment

/**
 * kind is fixed for the listener's life, and target must have the type that kind's branch casts
 * to, or the first update throws ClassCastException.
 */
class MultiAnimatorListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val rootView = target as ConstraintLayout
                val value = animation.animatedValue as Int
                // Reassigning layoutParams, rather than only mutating them, makes the view request
                // a new layout so the new margin shows.
                rootView.layoutParams = (rootView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = value
                }
            }
            1 -> {
                val binding = (target as RestoreAnimationController).binding
                binding.marginView.layoutParams = (binding.marginView.layoutParams as LinearLayout.LayoutParams).apply {
                    // Only the top margin follows the animation; left, right and bottom are set to
                    // zero on every frame.
                    setMargins(0, animation.animatedValue as Int, 0, 0)
                }
            }
            2 -> {
                val fragment = target as ShareQuoteSceneFragment
                fragment.binding.pulseView.setPulseSizePercent(animation.animatedValue as Float)
            }
            3 -> {
                val fragment = target as ContentFragment
                val value = animation.animatedValue as Int
                fragment.binding.scrollView.apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, value)
                }
            }
            4 -> {
                val fragment = target as DravoVioStartFragment
                if (fragment.placeholderDrawable != null) {
                    // The fraction maps linearly onto -100 to 0: fraction 0 gives -100, 0.25 gives
                    // -75, and 1 gives 0.
                    val filter = ColorUtils.colorFilterFor((animation.animatedFraction * 100f) - 100f)
                    fragment.placeholderDrawable!!.setColorFilter(filter)
                }
            }
            else -> {
                // The time bar's scrubber scale and seek bounds are its private fields, which its
                // own animator sets; from here the bar can only be redrawn.
                val view = target as DefaultTimeBar
                // Every kind outside 0 to 4 reaches this branch.
                view.invalidate()
            }
        }
    }
}
