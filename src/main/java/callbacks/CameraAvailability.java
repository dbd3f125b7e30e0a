package callbacks;

import android.hardware.camera2.CameraManager;

/**
 * Camera availability events, as CameraManagerCompat registers them.
 */
public final class CameraAvailability {

    /**
     * Told when a camera becomes available or unavailable, or when access priorities change.
     */
    public abstract static class Callback extends CameraManager.AvailabilityCallback {
    }
}
