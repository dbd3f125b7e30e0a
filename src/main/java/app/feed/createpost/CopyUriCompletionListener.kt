/*
 * Handles the result of copying a picked Uri to a temporary file. A failure is logged; a success
 * shows the copy only while the fragment is visible. The continuation always returns null.
 */
package app.feed.createpost

import android.net.Uri
import tasks.Continuation as Continuation2
import tasks.Task as Task2
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment
import co.sylavik.shared.Ln

class CopyUriCompletionListener<TTaskResult, TContinuationResult>(private val fragment: CreatePostFragment) :
    Continuation2<Uri, Uri?> {

    override fun then(task: Task2<Uri>): Uri? {
        if (task.isFaulted) {
            Ln.e("CreatePostFragment", task.error, "Cannot copy Uri to a temporary file")
        } else if (fragment.isVisible) {
            val uriOfTmpCopy: Uri = task.result
            fragment.showPostPhoto(uriOfTmpCopy)
        }
        return null
    }
}
