/*
 * Slides a view in from below by animating its bottom margin from minus the view's height toward
 * that value plus the target.
 */
package app.congrat.layerscene

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

class BottomMarginAnimation(
    private val view: View, private val targetBottomMargin: Int): Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // Example: height 100 and target 150 give -100 at the start, -25 halfway and 50 at the
        // end.
        layoutParams.bottomMargin = -view.height + (targetBottomMargin * interpolatedTime).toInt()
        view.layoutParams = layoutParams
    }
}
