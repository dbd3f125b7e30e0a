// Stand-in for CameraX's imagecapture RequestWithCallback (camera-core is not served): one
// capture request and the completer of the future that completes once its capture has.
package androidx.camera.core.imagecapture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestWithCallback {
    public final TakePictureRequest takePictureRequest;
    /** Completed when the capture of this request has completed. */
    public CallbackToFutureAdapter.Completer<Void> captureCompleteCompleter;

    public RequestWithCallback(TakePictureRequest takePictureRequest) {
        this.takePictureRequest = takePictureRequest;
    }
}
