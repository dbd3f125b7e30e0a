/*
 * Handles a picked image by copying it into the cache on a background task. It then tells the
 * view, on the UI thread, either the copied URI or that the copy failed.
 */
package app.tasks3

import android.graphics.Bitmap
import android.net.Uri
import co.sylavik.shared.Ln
import tasks.Task

class CopyUriPresenter(
    val copyUriToCacheUseCase: CopyUriToCacheUseCase
) : UriPickPresenter() {

    override fun onImagePicked(uri: Uri?) {
        val copyRequest = CopyUriToCacheUseCase.CopyRequest(uri = uri, format = outputFormat)
        Ln.i(TAG, "Starting to copy ${copyRequest.uri} to ${copyRequest.fileName}")
        val copyTask = Task.callInBackground(TaskCallable(0, copyUriToCacheUseCase, copyRequest))
            .onSuccess { task ->
                val newUri = task.result as Uri
                Ln.i(TAG, "Image saved to: $newUri")
                // A copy that reports Uri.EMPTY is turned into a failure here, so it reaches the
                // error branch below.
                check(newUri != Uri.EMPTY) { "Image saved to empty URI!" }
                newUri
            }
            .continueWithTask { task ->
                if (task.isFaulted) Ln.e(TAG, task.error, "Problem when saving picked image to cache")
                task
            }
        // The step above logs a failure but passes the same task on, so the fault still reaches
        // this UI-thread callback. A null view is skipped.
        copyTask.continueWith<Any?>({ task ->
            if (task.isFaulted) view?.showCopyError() else view?.showCopiedImage(task.result)
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

    companion object {
        val outputFormat = Bitmap.CompressFormat.JPEG
        private const val TAG = "CopyUriToCacheUseCase"
    }

}
