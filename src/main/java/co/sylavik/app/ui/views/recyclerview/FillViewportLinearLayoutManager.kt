package co.sylavik.app.ui.views.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FillViewportLinearLayoutManager(context: Context?) :
    androidx.recyclerview.widget.LinearLayoutManager(context, VERTICAL, false) {
    // Stretches a trailing FillViewportLayout item down to the bottom of the viewport
    override fun layoutDecoratedWithMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = view.layoutParams as RecyclerView.LayoutParams
        // Both conditions must hold. The view must be a FillViewportLayout and its binding adapter
        // position must equal itemCount - 1. A FillViewportLayout anywhere else is laid out unchanged.
        val isLastItem =
            view is FillViewportLayout && (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition == itemCount - 1
        if (isLastItem) {
            val expectedBottom = height - paddingBottom
            if (bottom < expectedBottom) {
                // The height is raised only when the item would end short of height - paddingBottom, never
                // shrunk. For example, top 300 and expectedBottom 1000 give a height of 700.
                lp.height = expectedBottom - top
                super.layoutDecoratedWithMargins(view, left, top, right, expectedBottom)
                // The new height in the layout params applies on the next layout pass.
                view.requestLayout()
                return
            }
        }
        super.layoutDecoratedWithMargins(view, left, top, right, bottom)
    }
}
