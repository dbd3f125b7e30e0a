package app.circles.value

import androidx.databinding.ObservableArrayList
import app.dispatch5.TaggedDispatcher
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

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

    /** The list's rows: the header's layout and the circle values' (with the listener and the enabled flag). */
    val itemBinding: ItemBinding<Any> = ItemBinding.of(TaggedDispatcher(this, 17) as OnItemBind<Any>)
}
