// Stand-in for CameraX's CameraState (androidx.camera is not served): a camera's state type.
package androidx.camera.core;

public abstract class CameraState {

    public enum Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    public abstract Type getType();
}
