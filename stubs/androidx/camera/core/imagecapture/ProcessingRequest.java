// Stand-in for CameraX's imagecapture ProcessingRequest (androidx.camera is not served): one
// capture request on its way through processing; its outcome goes to the take-picture callback.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;

import app.capture.ImageProxy;

public final class ProcessingRequest {

    private final TakePictureCallback callback;

    public ProcessingRequest(TakePictureCallback callback) {
        this.callback = callback;
    }

    public void onFinalResult(ImageProxy image) {
        callback.onFinalResult(image);
    }

    public void onProcessFailure(ImageCaptureException imageCaptureException) {
        callback.onProcessFailure(imageCaptureException);
    }
}
