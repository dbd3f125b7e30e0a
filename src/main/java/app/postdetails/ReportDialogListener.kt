/*
 * Dialog callbacks for the post details screen. Cancelling finishes the host activity. The button
 * calls changeName when the fragment has a circle id, and otherwise calls requestSubmitComment
 * with the post and feed ids.
 */
package app.postdetails

import android.content.DialogInterface
import app.ui.util.MessageDialogBuilder

class ReportDialogListener(val fragment: PostDetailsFragment) :
    MessageDialogBuilder.DialogCallbacks() {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.activity?.finish()
    }

    override fun onButtonClick(dialog: DialogInterface) {
        val circleId = fragment.circleId

        if (circleId != null) {
            fragment.presenter.changeName(fragment.postId, circleId)
        } else {
            fragment.presenter.requestSubmitComment(fragment.postId, fragment.feedId)
        }
    }
}
