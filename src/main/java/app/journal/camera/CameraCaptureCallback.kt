package app.journal.camera

import app.capture.r0_2
import app.takepicture.TakePictureCallbacks
import androidx.camera.core.ImageCaptureException
import co.sylavik.shared.Ln

/** Bridges CameraX capture callbacks to the screen's [TakePictureCallbacks]. */
class CameraCaptureCallback(
    private val takePictureCallbacks: TakePictureCallbacks,
) : r0_2.m_2 {
    /**
     * Errors are only logged, and the screen callbacks are never told about a failed capture.
     */
    override fun a(exception: ImageCaptureException) {
        Ln.e(TAG, "capture picture error: ${exception.message}")
    }

    override fun b(output: r0_2.o_2) {
        // A null a on the output is dropped without notice.
        output.a?.let { takePictureCallbacks.onPictureTaken(it) }
    }

    private companion object {
        private const val TAG = "JournalEditorScreen"
    }
}
