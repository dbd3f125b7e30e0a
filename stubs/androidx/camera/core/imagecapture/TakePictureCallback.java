// Stand-in for CameraX's imagecapture TakePictureCallback (androidx.camera is not served): hears
// the final image of a capture or its processing failure.
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;

import app.capture.ImageProxy;

public interface TakePictureCallback {
    void onFinalResult(ImageProxy image);

    void onProcessFailure(ImageCaptureException imageCaptureException);
}
