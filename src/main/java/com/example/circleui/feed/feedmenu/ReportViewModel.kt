package com.example.circleui.feed.feedmenu

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import app.discussion.model.PostBase
import app.discussion.model.PostModel
import app.discussion.model.ReportReason
import viewmodel.ViewModelLookup

/**
 * View model of the post report sheet, looked up per activity by the sheet's tag: it holds the
 * post the sheet was shown for and hands the picked reason to whoever opened it.
 */
class ReportViewModel : ViewModelLookup() {
    val isLoading = ObservableBoolean(false)
    val isBusy = ObservableBoolean(false)

    /** Set by the opening screen; told the picked reason and the reported post. */
    var onReportSubmitted: ((ReportReason, PostModel?) -> Unit)? = null

    /** Set by the opening screen; told the picked reason and the reported comment. */
    var onCommentReportSubmitted: ((ReportReason, PostBase?) -> Unit)? = null

    var post: PostModel? = null

    /** Set when the sheet was shown for a comment rather than a post. */
    var comment: PostBase? = null

    override fun setModelData(modelData: Bundle?) {
        post = modelData?.getSerializable("EXTRA_POST") as PostModel?
        comment = modelData?.getSerializable("EXTRA_COMMENT") as PostBase?
    }

    /** A reason was picked: the sheet is busy until the opener reports back. */
    fun submit(reason: ReportReason) {
        isLoading.set(true)
        isBusy.set(true)
        if (comment != null) {
            onCommentReportSubmitted?.invoke(reason, comment)
        } else {
            onReportSubmitted?.invoke(reason, post)
        }
    }

    override fun reset() {
        super.reset()
        isLoading.set(false)
        isBusy.set(false)
        post = null
        comment = null
    }
}
