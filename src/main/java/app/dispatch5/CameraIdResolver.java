// Stand-in for camera-camera2's CameraSelectionOptimizer (camera-camera2 is not served): the id of
// the default camera for a lens facing ("0" back, "1" front), when that camera reports that
// facing; null when there is none.
package app.dispatch5;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import app.tasks.CameraManagerCompat;

import java.util.List;

public final class CameraIdResolver {

    private CameraIdResolver() {
    }

    public static String resolveDefault(CameraManagerCompat cameraManager, Integer lensFacing,
                                        List cameraIds) throws CameraAccessExceptionCompat {
        if (lensFacing == null) {
            return null;
        }
        String candidate = null;
        if (lensFacing == CameraCharacteristics.LENS_FACING_BACK && cameraIds.contains("0")) {
            candidate = "0";
        } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT && cameraIds.contains("1")) {
            candidate = "1";
        }
        if (candidate == null) {
            return null;
        }
        Integer facing = cameraManager.getCameraCharacteristics(candidate)
                .get(CameraCharacteristics.LENS_FACING);
        return lensFacing.equals(facing) ? candidate : null;
    }
}
