package app.capture;

import android.util.Size;

/**
 * A camera use case's session as its callbacks drive it: rebuilt for a new size while its camera
 * is still the bound one, and told when a pending request has finished.
 */
public interface CaptureSession {
    boolean isCameraAvailable(String cameraId);

    void reconfigure(Size size, String cameraId);

    /** Hands the rebuilt session to the camera. */
    void commit();

    void finishRequest();
}
