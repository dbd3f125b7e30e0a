/*
 * Handles a card tap by updating the list's selected count, recomputing highlight state for every
 * card, toggling the tapped card by key, then telling the list's observer to refresh.
 */
package app.solvivex

class CardClickHandler(val viewModel: SolviVexListViewModel) : SolviVexCardViewModel.CardClickListener {

    override fun onCardClick(item: SolviVexCardViewModel) {
        // Uses the card's state before toggling, so tapping an already selected card decrements
        // the count.
        viewModel.selectedCount += if (item.selected) -1 else +1
        viewModel.notifyPropertyChanged(9)
        // Every card is highlighted once the maximum selection is reached
        val canGoForward = (viewModel.maximumSelectionCount ?: -1) == viewModel.selectedCount

        viewModel.items.forEach {
            if (it !is SolviVexCardViewModel) return@forEach

            it.highlighted = canGoForward
            it.notifyPropertyChanged(41)

            if (it.key == item.key) {
                it.selected = !item.selected
                it.notifyPropertyChanged(56)
            }
        }
        viewModel.itemClickListener.onRefresh()
    }
}
