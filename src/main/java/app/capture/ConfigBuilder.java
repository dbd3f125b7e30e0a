package app.capture;

import androidx.camera.core.impl.l_2;

/**
 * A builder of a camera config of type T (CameraX's ExtendableBuilder); it hands out the capture
 * config part it fills.
 */
public interface ConfigBuilder<T> {
    l_2 getCaptureConfig();
}
