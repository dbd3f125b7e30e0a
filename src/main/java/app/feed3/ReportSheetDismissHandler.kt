/*
 * Closes the feedback bottom sheet shown under FEEDBACK_MODEL_TAG and ignores the dialog arguments
 * it receives.
 */
package app.feed3

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment.BottomSheetLayoutFragmentHelper

class ReportSheetDismissHandler(private val fragment: PostListFragmentBase) :
    (Bundle?) -> Unit {
    override fun invoke(arguments: Bundle?) {
        BottomSheetLayoutFragmentHelper.dismissExisting(
            fragment.requireActivity(),
            PostListFragmentBase.FEEDBACK_MODEL_TAG
        )
    }
}
