package camerainternal;

import camera.CameraDetails;

/**
 * Camera details with the facing of its lens: 0 front, 1 back, null when unknown.
 */
public interface CameraDetailsInternal extends CameraDetails {
    Integer getLensFacing();

    String getCameraId();

    /** Registers a callback that hears this camera's capture results on the executor. */
    void addCaptureCallback(java.util.concurrent.Executor executor, app.callbacks2.CaptureResultCallback callback);
}
