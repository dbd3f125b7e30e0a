/*
 * Passes a submitted report's reason and its post, which may be null, unchanged to the fragment's
 * presenter through onCommentsLoaded.
 */
package app.feed3

import app.discussion.model.PostModel
import app.discussion.model.ReportReason

class ReportSubmitHandler(private val fragment: PostListFragmentBase) :
    (ReportReason, PostModel?) -> Unit {
    override fun invoke(reason: ReportReason, post: PostModel?) {
        fragment.reportViewModel.onCommentsLoaded(reason, post)
    }
}
