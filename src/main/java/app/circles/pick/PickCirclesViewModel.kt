/*
 * Holds the state the pick screen's layout binds to; the fragment fills items and writes
 * sectionList, selectedCircleIds and headerSection.
 */
package app.circles.pick

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableArrayList
import circle2.CircleSelectionListener
import circles.CircleSection
import app.circles4.DiscoverSection
import app.dispatch5.TaggedDispatcher
import me.tatarka.bindingcollectionadapter2.ItemBinding

class PickCirclesViewModel(listener: PickCircleSelectionListener) : BaseObservable() {

    /**
     * A plain field, so a change reaches the layout only when the fragment calls
     * notifyPropertyChanged after setting it.
     */
    var isLoading: Boolean = false
    val listener: CircleSelectionListener = listener
    val items: ObservableArrayList<CircleSection> = ObservableArrayList()
    /**
     * Items are bound through a TaggedDispatcher built from this view model.
     */
    val visibleItems = ItemBinding.of<CircleSection>(TaggedDispatcher(this, 18) as me.tatarka.bindingcollectionadapter2.OnItemBind<CircleSection>)
    var sectionList : List<DiscoverSection> = emptyList()
    var selectedCircleIds : Set<String> = emptySet()
    var headerSection : CircleSection? = null
}
