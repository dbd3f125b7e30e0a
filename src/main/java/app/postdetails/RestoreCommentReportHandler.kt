/*
 * Resumes a comment report from a saved instance state bundle. When both EXTRA_COMMENT and
 * EXTRA_REPORT_REASON are present, it marks the report sheet as loading and sends the report
 * through the presenter. Otherwise it dismisses the report sheet by its shared tag and calls
 * RuntimeAssert.crashInDebug.
 */
package app.postdetails

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment
import app.discussion.model.PostBase
import app.discussion.model.ReportReason
import co.sylavik.shared.util.RuntimeAssert

class RestoreCommentReportHandler(val fragment: PostDetailsFragment) : Function1<Bundle?, Unit> {
    override fun invoke(savedInstanceState: Bundle?) {
        val comment: PostBase? =
            savedInstanceState?.getSerializable("EXTRA_COMMENT") as PostBase?

        if (comment != null && (savedInstanceState!!.getSerializable("EXTRA_REPORT_REASON") as ReportReason?) != null) {
            fragment.setReportSheetLoading(true)
            fragment.presenter.sendReport(
                (savedInstanceState.getSerializable("EXTRA_COMMENT") as PostBase?)!!,
                (savedInstanceState.getSerializable("EXTRA_REPORT_REASON") as ReportReason?)!!
            )
        } else {
            BottomSheetLayoutFragment.dismissExisting(
                fragment.requireActivity(),
                "PostDetailsFragment-BSReport"
            )
            RuntimeAssert.crashInDebug("Comment and/or report reason not found in the bundle - this should never happen!")
        }
    }
}
