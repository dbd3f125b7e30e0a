/*
 * Handles the load-failed dialog's button click by turning on the fragment's refresh spinner and
 * asking its presenter to load the posts again.
 */
package postlist

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder

class LoadFailedDialogListener(fragment: PostListFragment) : MessageDialogBuilder.DialogCallbacks() {
    private val fragment: PostListFragment

    init {
        this.fragment = fragment
    }

    public override fun onButtonClick(dialog: DialogInterface) {
        fragment.binding.swipeRefreshLayout.setRefreshing(true)
        fragment.reportViewModel.loadPosts()
    }
}
