/*
 * Reacts to the dialog being cancelled, not to a button click: the aggregated feed shows its
 * swipe-refresh spinner and its reportViewModel reloads.
 */
package app.callback

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.circles.feed.AggregatedFeedFragment

class TortaNoReloadDialogListener(val feedView: AggregatedFeedFragment) : MessageDialogBuilder.DialogCallbacks() {

    override fun onCancel(dialog: DialogInterface) {
        feedView.binding.swipeRefreshLayout.setRefreshing(true)
        feedView.reportViewModel.refresh()
    }
}
