package app.challenge.host

import androidx.compose.foundation.lazy.LazyListState

class IsScrolledPastStart(val listState: LazyListState) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // True only when the first visible item index exceeds 0, so zero counts as at the start.
        return listState.firstVisibleItemIndex > 0
    }
}
