/*
 * Resumes a post report from a saved instance state bundle. When both EXTRA_POST and
 * EXTRA_REPORT_REASON are present, it marks the report sheet as loading and resends the report
 * through the presenter. Otherwise it dismisses the report sheet by its shared tag and calls
 * RuntimeAssert.crashInDebug.
 */
package app.postdetails

import android.os.Bundle
import app.bottomsheet.BottomSheetLayoutFragment
import app.discussion.model.PostModel
import app.discussion.model.ReportReason
import co.sylavik.shared.util.RuntimeAssert

class RestorePostReportHandler(val fragment: PostDetailsFragment) : Function1<Bundle?, Unit> {
    override fun invoke(savedInstanceState: Bundle?) {
        val post: PostModel? = savedInstanceState?.getSerializable("EXTRA_POST") as PostModel?

        if (post != null && (savedInstanceState!!.getSerializable("EXTRA_REPORT_REASON") as ReportReason?) != null) {
            fragment.setReportSheetLoading(true)
            fragment.presenter.sendPostReport(
                savedInstanceState.getSerializable("EXTRA_REPORT_REASON") as ReportReason?, savedInstanceState.getSerializable(
                    "EXTRA_POST") as PostModel?
            )
        } else {
            BottomSheetLayoutFragment.dismissExisting(
                fragment.requireActivity(),
                "PostDetailsFragment-BSReport"
            )
            RuntimeAssert.crashInDebug("Post and/or report reason not found in the bundle - this should never happen!")
        }
    }
}
