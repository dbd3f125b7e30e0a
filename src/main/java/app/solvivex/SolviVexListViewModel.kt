/*
 * Holds one selectable card list's configuration and the shared state its cards and adapter read:
 * the item list, the running selected count, and the click handler that updates both. Cards report
 * taps to the handler, which edits this model and then calls the observer.
 */
package app.solvivex

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableArrayList
import co.sylavik.shared.data.solvivex.SolviVexDataConfig
import co.sylavik.shared.data.solvivex.TextAlignment
import app.dispatch5.TaggedDispatcher
import me.tatarka.bindingcollectionadapter2.ItemBinding

data class SolviVexListViewModel(
        val itemClickListener: SelectionObserver,
        val key: String,
        val title: String,
        val subtitle: String,
        val backgroundColor: String?,
        val bottomViewColor: String?,
        val bottomButtonColor: String?,
        val bottomTextColor: String?,
        val buttonText: String?,
        val minimumSelectionCount: Int,
        val maximumSelectionCount: Int?,
        val columnCount: Int,
        val data: List<SolviVexDataConfig>,
        val textAlignment: TextAlignment?,
        val listEdgePadding: Int
) : BaseObservable() {

    val hasBottomViewColor = !bottomViewColor.isNullOrEmpty()
    val hasBackgroundColor = !backgroundColor.isNullOrEmpty()
    val hasBottomButtonColor = !bottomButtonColor.isNullOrEmpty()
    val hasBottomTextColor = !bottomTextColor.isNullOrEmpty()
    val hasButtonText = !buttonText.isNullOrEmpty()
    /**
     * True if a maximum of at least one is set or the minimum is nonzero; for example, max null
     * and min 0 gives false.
     */
    val hasMinimumSelection = (maximumSelectionCount ?: 0) >= 1 || minimumSelectionCount != 0

    @get:Bindable
    var selectedCount = 0

    val items = ObservableArrayList<Any>()

    val adapter = StaggeredFullSpanBinder<Any>()

    val itemClickHandler = CardClickHandler(this)

    val itemsSource = ItemBinding.of<Any>(
            TaggedDispatcher(this, 25))

    /**
     * Maximum when present, otherwise the minimum: max null and min 2 gives 2.
     */
    val targetCount = maximumSelectionCount ?: minimumSelectionCount
}
