/*
 * Holds shared state for a sliding bottom area: a Compose offset, an expanded flag, the current
 * animator set and a remembered inset. createAnimator builds an eased integer animator that feeds
 * each value to a callback. createInsetAnimator uses it to move the slide-down text's bottom
 * padding between zero and a bottom inset read from the window insets.
 */
package app.content2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.view.WindowInsetsCompat

class SlideDownController(
        val rootView: View,
        val bottomLayout: LinearLayout,
        val slideDownText: TextView) {
    val bottomOffset: MutableIntState = mutableIntStateOf(0)
    var expanded: Boolean = false

    var animatorSet: AnimatorSet? = null

    /**
     * -1 means no inset is stored yet; InsetsAnimationCallback replaces it once, with the first
     * nonzero inset it sees.
     */
    var imeBottomInset: Int = -1

    companion object {
        @JvmStatic
        fun createAnimator(duration: Long,
                           listener: (Int) -> Unit,
                           vararg array: Int): ValueAnimator {
            val animator = ValueAnimator.ofInt(*array)
            animator.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            animator.duration = duration
            animator.addUpdateListener { listener(it.animatedValue as Int) }
            // Started before it is returned, so callers get an animator that is already running.
            animator.start()
            return animator
        }
    }

    fun createInsetAnimator(rootInsets: WindowInsetsCompat): ValueAnimator {
        val state = rootInsets.getInsets(128).bottom

        val showKeyboard = rootInsets.isVisible(2)
        // If the type mask 2 insets are visible or expanded is true, the padding runs 300 ms from
        // the inset down to 0. Otherwise it runs 200 ms from 0 up to the inset. For example, an
        // inset of 120 goes 120 to 0, or 0 to 120.
        return createAnimator(if (showKeyboard || expanded) 300L else 200L, SlideDownPaddingUpdater(this), *if (showKeyboard || expanded) intArrayOf(state, 0) else intArrayOf(0, state))
    }
}
