package app.circles.value

import androidx.databinding.ObservableArrayList

/**
 * The circle value screen's list model: the header, then one item per circle value, and the call
 * to action at the end while showCta is on. Clicks go to the listener.
 */
class CircleValueAdapter(@JvmField val listener: Listener) {

    interface Listener {
        fun onCreateClick()

        fun onCircleClick(viewModel: CircleItemViewModel)
    }

    /** Header first, then the circles, in the order they were added. */
    @JvmField
    val items = ObservableArrayList<Any>()

    var showCta: Boolean = false

    /** Whether the circle values can be picked; a disabled list shows them disabled. */
    @JvmField
    var enabled: Boolean = true

    var cta: CircleCta? = null
}
