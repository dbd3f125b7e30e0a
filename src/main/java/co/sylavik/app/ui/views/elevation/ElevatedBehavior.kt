package co.sylavik.app.ui.views.elevation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Behaviour of the bar that ElevatingBehavior insets the content by. The bar is raised while the
 * one scrollable handed to it is scrolled away from its top, and flat while the content is at top.
 */
class ElevatedBehavior : CoordinatorLayout.Behavior<View> {

    private var boundView: View? = null
    private var unbind: (() -> Unit)? = null

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Follows the scroll of view: a new view replaces the one followed before.
     */
    fun applyElevation(view: View, anchor: View) {
        if (view is RecyclerView) {
            bindRecyclerView(view, anchor)
            return
        }
        if (boundView !== view) {
            val listener = ViewTreeObserver.OnScrollChangedListener { updateElevation(view, anchor) }
            view.viewTreeObserver.addOnScrollChangedListener(listener)
            replaceBinding(view) {
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnScrollChangedListener(listener)
                }
            }
        }
        updateElevation(view, anchor)
    }

    fun bindRecyclerView(recyclerView: RecyclerView, anchor: View) {
        if (boundView !== recyclerView) {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateElevation(recyclerView, anchor)
                }
            }
            recyclerView.addOnScrollListener(listener)
            replaceBinding(recyclerView) { recyclerView.removeOnScrollListener(listener) }
        }
        updateElevation(recyclerView, anchor)
    }

    override fun onDetachedFromLayoutParams() {
        unbind?.invoke()
        unbind = null
        boundView = null
    }

    private fun replaceBinding(view: View, remove: () -> Unit) {
        unbind?.invoke()
        boundView = view
        unbind = remove
    }

    private fun updateElevation(view: View, anchor: View) {
        anchor.elevation = if (view.canScrollVertically(-1)) {
            ELEVATION_DP * anchor.resources.displayMetrics.density
        } else {
            0f
        }
    }

    companion object {
        private const val ELEVATION_DP = 4f
    }
}
