/*
 * On the dialog's button click, opens the circle detail screen through the fragment's
 * reportViewModel, passing the circle id and the currently loaded circle name.
 */
package app.callback

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment

class TortaNoRenameListener(
    val fragment: TortaNoFragment
) : MessageDialogBuilder.DialogCallbacks() {
    override fun onButtonClick(dialog: DialogInterface) {
        // Without loaded circle info, an empty name is passed.
        fragment.reportViewModel.openCircleDetail(fragment.circleId, fragment.circleInfo?.circleName ?: "")
    }
}
