/*
 * On the dialog's button click, shows the swipe-refresh spinner first and then asks the fragment's
 * reportViewModel to refresh, so the spinner covers the reload.
 */
package app.callback

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment

class TortaNoRefreshDialogListener(
    val fragment: TortaNoFragment
) : MessageDialogBuilder.DialogCallbacks() {
    override fun onButtonClick(dialog: DialogInterface) {
        fragment.binding.swipeRefreshLayout.setRefreshing(true)
        fragment.reportViewModel.onRefresh()
    }
}
