// Stand-in for camera-camera2's interop Camera2CameraControl (androidx.camera is not served): the
// Camera2 capture request options set on a camera. updateConfig is the step its option setters
// run on the camera executor with their future's completer. This device has no camera, so the
// camera is never active and the update stays pending; a newer update cancels the one before.
package androidx.camera.camera2.interop;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {

    private CallbackToFutureAdapter.Completer<Void> completer;

    public void updateConfig(CallbackToFutureAdapter.Completer<Void> completer) {
        CallbackToFutureAdapter.Completer<Void> completerToCancel = this.completer;
        this.completer = completer;
        if (completerToCancel != null) {
            completerToCancel.setException(new CameraControl.OperationCanceledException(
                    "Camera2CameraControl was updated with new options."));
        }
    }
}
