// Stand-in for CameraX's CameraCaptureFailure (androidx.camera is not served): why a capture
// request failed.
package androidx.camera.core.impl;

public class CameraCaptureFailure {

    public enum Reason {
        ERROR
    }

    private final Reason reason;

    public CameraCaptureFailure(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
