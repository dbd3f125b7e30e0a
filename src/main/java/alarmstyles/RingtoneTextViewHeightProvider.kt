/*
 * Measures the block's ringtone text view and returns its height in pixels, wrapping the text to
 * the block's width once the block has one.
 */
package alarmstyles

import android.view.View
import android.widget.TextView
import co.sylavik.app.R
import co.sylavik.app.ui.views.alarmstyle.AlarmStylesBlock

/** The ringtone row's natural height in px, measured at the block's width. */
class RingtoneTextViewHeightProvider(private val block: AlarmStylesBlock) : () -> Int {
    override fun invoke(): Int {
        val ringtoneTextView = block.findViewById<TextView>(R.id.ringtoneTextView)!!
        // Before layout the width is 0, so the text is measured with no width limit.
        val widthSpec = if (block.width > 0) {
            View.MeasureSpec.makeMeasureSpec(block.width, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        ringtoneTextView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return ringtoneTextView.measuredHeight
    }
}
