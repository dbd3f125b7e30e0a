/*
 * Fades a hint in or out as a RecyclerView scrolls. On each scroll it compares the vertical offset
 * with a 32 dp threshold, and it animates translation and alpha over 200 ms only when the wanted
 * state differs from the view's visibility. A fade-out attaches FadeAnimatorListener so the view
 * is hidden when the animation finishes.
 */
package app.ui.fade

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class ScrollHintScrollListener(textView: TextView) : RecyclerView.OnScrollListener() {
    val hint: ScrollHint = ScrollHint(textView)

    fun updateVisibility(recyclerView: RecyclerView) {
        val currentScroll = recyclerView.computeVerticalScrollOffset()
        val threshold = DimensionUtils.dpToPx(PROGRESS_SCROLL_THRESHOLD_DP)
        // Visibility stays VISIBLE during a fade-out until FadeAnimatorListener sets GONE.
        val isVisible = hint.view.visibility== View.VISIBLE
        // Strictly greater, so an offset exactly equal to the threshold keeps the hint hidden.
        val shouldBeVisible : Boolean = currentScroll > threshold

        if (isVisible == shouldBeVisible) return
        val fadeBuilder: PropertyValuesHolder
        if (shouldBeVisible) {
            fadeBuilder = PropertyValuesHolder
                    .ofFloat(View.TRANSLATION_Y, 0f)
            // Made visible before the animation starts so that the fade-in is drawn.
            hint.view.visibility = View.VISIBLE
        } else {
            fadeBuilder = PropertyValuesHolder
                    .ofFloat(View.TRANSLATION_Y, ScrollHint.offsetPx)
        }

        val fade = ObjectAnimator.ofPropertyValuesHolder(hint.view,
                fadeBuilder,
                PropertyValuesHolder.ofFloat(View.ALPHA, if (shouldBeVisible) 1f else 0f)).apply {
            duration = 200
            startDelay = 0
            interpolator = ScrollHint.interpolator
        }
        if (!shouldBeVisible) {
            fade.addListener(FadeAnimatorListener(hint))
        }
        fade.start()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateVisibility(recyclerView)
    }

    companion object {
        private const val PROGRESS_SCROLL_THRESHOLD_DP = 32
    }
}
