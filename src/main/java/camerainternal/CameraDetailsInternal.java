package camerainternal;

import camera.CameraDetails;

/**
 * Camera details with the facing of its lens: 0 front, 1 back, null when unknown.
 */
public interface CameraDetailsInternal extends CameraDetails {
    Integer getLensFacing();

    String getCameraId();
}
