// Stand-in for camera-camera2's Camera2CameraImpl (camera-camera2 is not served): one opened
// camera, its use case state and its capture session steps. This device has no camera, so the
// steps do nothing.
package app.dispatch5;

import android.os.Handler;
import android.util.Log;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.r_2;

import app.tasks.CameraManagerCompat;
import camerainternal.CameraCoordinator;

import java.util.List;
import java.util.concurrent.Executor;

public class CameraHandle {

    // Internal state ordinal; 4 is OPENED.
    public int state;
    public final r_2 useCaseState = new r_2();
    public final Camera2CameraControlImpl cameraControl = new Camera2CameraControlImpl();
    public CameraManagerCompat cameraManager;
    public String cameraId;
    public CameraInfoRecord cameraInfo;
    public CameraCoordinator cameraStateRegistry;
    public Executor executor;
    public Handler schedulerHandler;
    public DisplayMetricsProvider displayInfoManager;
    // Whether the camera may be reopened once it is available again.
    public boolean resumeEnabled;

    public CameraHandle() {
    }

    public CameraHandle(CameraManagerCompat cameraManager, String cameraId, CameraInfoRecord cameraInfo,
                        CameraCoordinator cameraStateRegistry, Executor executor, Handler schedulerHandler,
                        DisplayMetricsProvider displayInfoManager) {
        this.cameraManager = cameraManager;
        this.cameraId = cameraId;
        this.cameraInfo = cameraInfo;
        this.cameraStateRegistry = cameraStateRegistry;
        this.executor = executor;
        this.schedulerHandler = schedulerHandler;
        this.displayInfoManager = displayInfoManager;
    }

    /** Opens the camera device; this device has no camera, so it stays closed. */
    public void tryOpen(boolean fromScheduledCameraReopen) {
    }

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
