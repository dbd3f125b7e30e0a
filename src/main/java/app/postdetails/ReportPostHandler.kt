/*
 * Forwards a report reason and a possibly null post to the presenter's sendPostReport, reason
 * first.
 */
package app.postdetails

import app.discussion.model.PostModel
import app.discussion.model.ReportReason

class ReportPostHandler(val fragment: PostDetailsFragment) : Function2<ReportReason, PostModel?, Unit> {
    override fun invoke(reason: ReportReason, post: PostModel?) {
        fragment.presenter.sendPostReport(reason, post)
    }
}
