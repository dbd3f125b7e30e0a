// Stand-in for camera-camera2's ZoomControl (camera-camera2 is not served): applies a zoom state
// on the camera executor. This device has no camera, so every zoom request fails.
package app.dispatch5;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import capture.ZoomSetting;

import java.util.concurrent.Executor;

public final class ZoomController {
    public final Executor executor;

    public ZoomController(Executor executor) {
        this.executor = executor;
    }

    /** Applies the zoom state and settles the completer; with no camera it fails. */
    public void submitCameraZoomRatio(CallbackToFutureAdapter.Completer<Void> completer, ZoomSetting zoomSetting) {
        completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
    }
}
