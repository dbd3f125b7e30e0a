// Stand-in for CameraX's Camera2CapturePipeline result listener (camera-camera2 internals are not
// served): completes a waiting future with the next capture result of a camera.
package app.callbacks2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraDetails;

public final class CaptureResultCallback {
    public final CallbackToFutureAdapter.Completer completer;
    public final CameraDetails camera;

    public CaptureResultCallback(CallbackToFutureAdapter.Completer completer, CameraDetails camera) {
        this.completer = completer;
        this.camera = camera;
    }

    /** A capture finished: the waiting future gets its result. */
    public void onCaptureCompleted(Object result) {
        completer.set(result);
    }
}
