// Stand-in for camera-camera2's Camera2CameraImpl (camera-camera2 is not served): one opened
// camera, its use case state and its capture session steps. This device has no camera, so the
// steps do nothing.
package app.dispatch5;

import android.util.Log;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.r_2;

import java.util.List;

public class CameraHandle {

    // Internal state ordinal; 4 is OPENED.
    public int state;
    public final r_2 useCaseState = new r_2();
    public final Camera2CameraControlImpl cameraControl = new Camera2CameraControlImpl();

    public void debugLog(String message) {
        Log.d("Camera2CameraImpl", message);
    }

    public void tryAttachUseCases(List<?> useCases) {
    }

    public void addOrRemoveMeteringRepeatingUseCase() {
    }

    public void resetCaptureSession() {
    }

    public void updateSessionConfig() {
    }

    public void openCaptureSession() {
    }
}
