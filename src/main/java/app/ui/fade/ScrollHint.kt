/*
 * Wraps the hint text view and starts it gone, fully transparent and shifted down by offsetPx,
 * which is the pose the fade-in animates from; the offset and interpolator are shared.
 */
package app.ui.fade

import android.view.View
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.util.DimensionUtils

class ScrollHint(textView: TextView){

    val view: View = textView

    init {
        view.visibility = View.GONE
        view.translationY = offsetPx
        view.alpha = 0f
    }

    companion object {
        val offsetPx: Float = DimensionUtils.dpToPx(8).toFloat()

        val interpolator = FastOutSlowInInterpolator()
    }
}
