// Stand-in for camera-camera2's Camera2CameraInfoImpl (camera-camera2 is not served): one camera's
// id and the lens facing its characteristics report.
package app.dispatch5;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import app.tasks.CameraCharacteristicsCompat;
import app.tasks.CameraManagerCompat;
import camerainternal.CameraDetailsInternal;

public final class CameraInfoRecord implements CameraDetailsInternal {
    public final String cameraId;
    public final CameraCharacteristicsCompat characteristics;

    public CameraInfoRecord(String cameraId, CameraManagerCompat cameraManager)
            throws CameraAccessExceptionCompat {
        this.cameraId = cameraId;
        this.characteristics = cameraManager.getCameraCharacteristics(cameraId);
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }

    /** 0 front, 1 back, 2 external; null when unknown. */
    @Override
    public Integer getLensFacing() {
        return characteristics.get(CameraCharacteristics.LENS_FACING);
    }

    /** No session ever opens on this camera, so no capture result reaches the callback. */
    @Override
    public void addCaptureCallback(java.util.concurrent.Executor executor, app.callbacks2.CaptureResultCallback callback) {
    }
}
