package helpers

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter observer that calls onDebounced on the main thread once the adapter's changes have
 * stopped for delayMillis: a burst of changes gives one call.
 */
abstract class DebouncedObserver(private val delayMillis: Long) : RecyclerView.AdapterDataObserver() {

    private val handler = Handler(Looper.getMainLooper())
    private val debounced = Runnable { onDebounced() }

    abstract fun onDebounced()

    private fun schedule() {
        handler.removeCallbacks(debounced)
        handler.postDelayed(debounced, delayMillis)
    }

    override fun onChanged() = schedule()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = schedule()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = schedule()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = schedule()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = schedule()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = schedule()
}
