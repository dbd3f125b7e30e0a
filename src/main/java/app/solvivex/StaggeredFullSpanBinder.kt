/*
 * Recycler adapter that binds items normally, then makes every header item span the whole
 * staggered grid row and sets a side margin on it.
 */
package app.solvivex

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import co.sylavik.app.ui.views.ViewUtils
import app.ui.util.DimensionUtils

class StaggeredFullSpanBinder<T> : BindingRecyclerViewAdapter<T>() {
    override fun onBindBinding(binding: ViewDataBinding, position: Int, total: Int, layoutId: Int, item: T) {
        super.onBindBinding(binding, position, total, layoutId, item)

        // Headers take the whole row of the staggered grid
        if (item is SolviVexHeader) {
            // Assumes the item view sits in a staggered grid layout; other layout params would
            // throw here.
            val layoutParams = binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
            ViewUtils.applyMarginSide(layoutParams, 3, DimensionUtils.dp(14))
        }
    }
}
