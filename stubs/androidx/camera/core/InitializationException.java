// Stand-in for CameraX's InitializationException (not served): CameraX could not start.
package androidx.camera.core;

public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
