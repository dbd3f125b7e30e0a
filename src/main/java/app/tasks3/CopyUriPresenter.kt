package app.tasks3

import android.graphics.Bitmap
import android.net.Uri
import co.sylavik.shared.Ln
import vy.l_2

class CopyUriPresenter(
    val copyUriToCacheUseCase: CopyUriToCacheUseCase
) : UriPickPresenter() {

    override fun onImagePicked(uri: Uri?) {
        // The output is always JPEG, which matches the fixed ".jpg" file name.
        val copyRequest = CopyUriToCacheUseCase.CopyRequest(uri = uri, format = outputFormat)
        Ln.i(TAG, "Starting to copy ${copyRequest.uri} to ${copyRequest.fileName}")
        val copyTask = l_2.c(CopyToCacheCallable(0, copyUriToCacheUseCase, copyRequest))
            .o { newUri: Uri ->
                Ln.i(TAG, "Image saved to: $newUri")
                // Throws IllegalStateException when the copy produced Uri.EMPTY, instead of
                // returning it.
                check(newUri != Uri.EMPTY) { "Image saved to empty URI!" }
                newUri
            }
            .l { error: Throwable ->
                Ln.e(TAG, error, "Problem when saving picked image to cache")
            }
        // The view is nullable, so neither callback does anything once no view is attached.
        copyTask.K({ newUri: Uri -> view?.showCopiedImage(newUri) }, { view?.showCopyError() })
    }

    companion object {
        val outputFormat = Bitmap.CompressFormat.JPEG
        private const val TAG = "CopyUriToCacheUseCase"
    }

}
