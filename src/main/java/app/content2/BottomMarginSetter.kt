/*
 * Function object that writes each animated value into the layout's bottom margin, then reassigns
 * the params so the change applies.
 */
package app.content2

import android.view.ViewGroup
import android.widget.LinearLayout

class BottomMarginSetter(private val layout: LinearLayout) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        val p = layout.layoutParams as ViewGroup.MarginLayoutParams
        p.bottomMargin = offset
        layout.layoutParams = p
    }
}
