// Stand-in for the CameraX internal that, once its surface is ready, hands on the step that
// follows (androidx.camera is not served).
package camera;

public final class CaptureHolder {
    public Object nextAction;
}
