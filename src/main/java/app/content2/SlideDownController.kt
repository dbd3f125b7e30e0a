package app.content2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import c60.y_2
import n1.u1_2
import t4.a1_2

class SlideDownController(
        val rootView: View,
        val bottomLayout: LinearLayout,
        val slideDownText: TextView) {
    val bottomOffset: u1_2 = y_2.P(0)
    var expanded: Boolean = false

    var animatorSet: AnimatorSet? = null

    /**
     * -1 means no nonzero inset has been seen yet; once set it is never overwritten.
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
            // The cast holds because ofInt only yields Int values.
            animator.addUpdateListener { listener(it.animatedValue as Int) }
            // Started before returning, so callers always get a running animator.
            animator.start()
            return animator
        }
    }

    fun createInsetAnimator(rootInsets: a1_2): ValueAnimator {
        val state = rootInsets.a(128).d

        val showKeyboard = rootInsets.a.p(2)
        // Expanded takes the same 300 ms path to 0 as a showing keyboard.
        return createAnimator(if (showKeyboard || expanded) 300L else 200L, SlideDownPaddingUpdater(this), *if (showKeyboard || expanded) intArrayOf(state, 0) else intArrayOf(0, state))
    }
}
