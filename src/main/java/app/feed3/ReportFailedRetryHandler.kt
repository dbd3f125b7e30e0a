/*
 * Sends a report again after the failure dialog. If the dialog's extras hold both the post and the
 * report reason, it marks the report sheet as loading and passes both to the presenter's
 * onCommentsLoaded. Otherwise it closes the feedback sheet and reports the missing data through
 * RuntimeAssert.crashInDebug.
 */
package app.feed3

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment.BottomSheetLayoutFragmentHelper
import app.discussion.model.PostModel
import app.discussion.model.ReportReason
import co.sylavik.shared.util.RuntimeAssert

class ReportFailedRetryHandler(private val fragment: PostListFragmentBase) :
    (Bundle?) -> Unit {
    override fun invoke(arguments: Bundle?) {
        val post =
            arguments?.getSerializable(PostListFragmentBase.EXTRA_POST) as PostModel?
        if (post != null &&
            arguments?.getSerializable(PostListFragmentBase.EXTRA_REPORT_REASON) as ReportReason? != null
        ) {
            fragment.setReportLoading(true)
            // Both values are read from the bundle again; the check above has already shown that
            // neither is null.
            fragment.reportViewModel.onCommentsLoaded(
                arguments?.getSerializable(PostListFragmentBase.EXTRA_REPORT_REASON) as ReportReason?,
                arguments?.getSerializable(PostListFragmentBase.EXTRA_POST) as PostModel?
            )
        } else {
            BottomSheetLayoutFragmentHelper.dismissExisting(
                fragment.requireActivity(),
                PostListFragmentBase.FEEDBACK_MODEL_TAG
            )
            RuntimeAssert.crashInDebug("Post and/or report reason not found in the bundle - this should never happen!")

        }
    }
}
