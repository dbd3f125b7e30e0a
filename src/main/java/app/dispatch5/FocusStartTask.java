// Stand-in for camera-camera2's FocusMeteringControl start step (camera-camera2 is not served):
// runs on the camera executor; this device has no active camera, so the focus request fails as
// the library fails it for an inactive camera.
package app.dispatch5;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FocusStartTask implements Runnable {
    public final long timeoutMillis;
    public final FocusMeteringController controller;
    public final FocusMeteringAction action;
    public final CallbackToFutureAdapter.Completer completer;

    public FocusStartTask(long timeoutMillis, FocusMeteringController controller,
                          FocusMeteringAction action, CallbackToFutureAdapter.Completer completer) {
        this.timeoutMillis = timeoutMillis;
        this.controller = controller;
        this.action = action;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
    }
}
