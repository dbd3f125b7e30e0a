/*
 * A LinearSmoothScroller whose getTargetPosition always returns RecyclerView.NO_POSITION, whatever
 * position was set on it.
 */
package app.feed3

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class NoTargetSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getTargetPosition(): Int {
        return RecyclerView.NO_POSITION
    }
}
