/*
 * Dialog callback that, when the dialog's button is pressed, asks the fragment's reportViewModel
 * to leave the circle named by the fragment's circleId.
 */
package app.callback

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder
import co.sylavik.app.ui.screen.circles.feed.TortaNoFragment

class TortaNoDismissListener(
    val fragment: TortaNoFragment
) : MessageDialogBuilder.DialogCallbacks() {
    override fun onButtonClick(dialog: DialogInterface) {
        fragment.reportViewModel.leaveCircle(fragment.circleId)
    }
}
