package app.tasks;

import android.hardware.camera2.CameraCharacteristics;

/**
 * The characteristics of one camera, as CameraManagerCompat caches them per camera id.
 */
public final class CameraCharacteristicsCompat {

    public final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
