/*
 * Forwards the chosen report reason and a possibly null comment to the presenter's sendReport,
 * comment first.
 */
package app.postdetails

import app.discussion.model.PostBase
import app.discussion.model.ReportReason

class ReportCommentHandler(val fragment: PostDetailsFragment) :
    Function2<ReportReason, PostBase?, Unit> {
    override fun invoke(reason: ReportReason, comment: PostBase?) {
        fragment.presenter.sendReport(comment, reason)
    }
}
