// Stand-in for camera-camera2's FocusMeteringControl as the AE precapture trigger reads it
// (camera-camera2 is not served): whether the camera is active, the request template and the
// camera control that submits capture requests. This device has no camera.
package app.dispatch5;

import java.util.List;

public final class CameraController {

    /** Submits capture requests to the camera. */
    public interface ControlCallback {
        void submitCaptureRequests(List<androidx.camera.core.impl.d_2> captureConfigs);
    }

    public volatile boolean isActive;
    /** CameraDevice.TEMPLATE_PREVIEW unless set. */
    public int templateType = 1;
    public final ControlCallback controlCallback;

    public CameraController(ControlCallback controlCallback) {
        this.controlCallback = controlCallback;
    }
}
