// Stand-in for CameraX's CameraAccessExceptionCompat (camera-camera2 is not served): a camera
// service failure, wrapping the platform's exception.
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {

    public CameraAccessExceptionCompat(Throwable cause) {
        super(cause);
    }

    public CameraAccessExceptionCompat(String message, Throwable cause) {
        super(message, cause);
    }
}
