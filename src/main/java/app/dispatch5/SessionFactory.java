// Stand-in for camera-camera2's SynchronizedCaptureSessionOpener (camera-camera2 is not served):
// the session through which capture sessions are opened.
package app.dispatch5;

public final class SessionFactory {
    public final CameraSession opener;

    public SessionFactory(CameraSession opener) {
        this.opener = opener;
    }
}
