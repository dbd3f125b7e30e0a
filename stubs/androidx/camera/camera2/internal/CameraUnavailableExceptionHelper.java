// Stand-in for camera-camera2's CameraUnavailableExceptionHelper (camera-camera2 is not served):
// turns a camera access failure into a CameraUnavailableException with the matching reason.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

public final class CameraUnavailableExceptionHelper {

    private CameraUnavailableExceptionHelper() {
    }

    public static CameraUnavailableException createFrom(CameraAccessExceptionCompat e) {
        int reason = CameraUnavailableException.CAMERA_UNKNOWN_ERROR;
        // Reads the reason from a platform CameraAccessException cause, since this stub's compat
        // exception carries none; CameraX reads the compat exception's own reason, which covers
        // more cases.
        if (e.getCause() instanceof CameraAccessException) {
            switch (((CameraAccessException) e.getCause()).getReason()) {
                case CameraAccessException.CAMERA_DISABLED:
                    reason = CameraUnavailableException.CAMERA_DISABLED;
                    break;
                case CameraAccessException.CAMERA_DISCONNECTED:
                    reason = CameraUnavailableException.CAMERA_DISCONNECTED;
                    break;
                case CameraAccessException.CAMERA_ERROR:
                    reason = CameraUnavailableException.CAMERA_ERROR;
                    break;
                case CameraAccessException.CAMERA_IN_USE:
                    reason = CameraUnavailableException.CAMERA_IN_USE;
                    break;
                case CameraAccessException.MAX_CAMERAS_IN_USE:
                    reason = CameraUnavailableException.CAMERA_MAX_IN_USE;
                    break;
                default:
                    break;
            }
        }
        return new CameraUnavailableException(reason, e);
    }
}
