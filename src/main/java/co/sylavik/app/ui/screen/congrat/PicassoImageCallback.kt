/*
 * Picasso target that puts a loaded bitmap into the ImageHolder's view and resumes the waiting
 * coroutine. On failure it resumes the coroutine with a MediaLoadingFailedException wrapping
 * Picasso's error.
 */
package co.sylavik.app.ui.screen.congrat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PicassoImageCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val imageHolder: DynamicSceneFragment.ImageHolder) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        // No-op.
    }

    override fun onBitmapFailed(exception: Exception, errorDrawable: Drawable?) {
        if (continuation.isActive) {
            continuation.resumeWithException(
                    DynamicSceneFragment.MediaLoadingFailedException(cause = exception))
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // The bitmap is set even when the continuation is no longer active. Only resumption
        // depends on isActive, which stops a continuation being resumed twice or after
        // cancellation.
        imageHolder.imageView().setImageBitmap(bitmap)
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

}
