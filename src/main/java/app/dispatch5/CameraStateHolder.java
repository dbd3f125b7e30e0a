// Stand-in for the camera-camera2 holder of the current capture session (camera-camera2 is not
// served): keeps the session it was last told of.
package app.dispatch5;

public final class CameraStateHolder {

    public CameraSession session;

    public static void onSessionChanged(CameraStateHolder holder, CameraSession session) {
        synchronized (holder) {
            holder.session = session;
        }
    }
}
