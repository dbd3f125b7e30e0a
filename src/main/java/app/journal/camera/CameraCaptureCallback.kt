package app.journal.camera

import app.takepicture.TakePictureCallbacks
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import co.sylavik.shared.Ln

/** Bridges CameraX capture callbacks to the screen's [TakePictureCallbacks]. */
class CameraCaptureCallback(
    private val takePictureCallbacks: TakePictureCallbacks,
) : ImageCapture.OnImageSavedCallback {
    /**
     * Errors are only logged, and the screen callbacks are never told about a failed capture.
     */
    override fun onError(exception: ImageCaptureException) {
        Ln.e(TAG, "capture picture error: ${exception.message}")
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // A null saved uri on the output is dropped without notice.
        output.savedUri?.let { takePictureCallbacks.onPictureTaken(it) }
    }

    private companion object {
        private const val TAG = "JournalEditorScreen"
    }
}
