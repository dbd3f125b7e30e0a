/*
 * Holds a session, camera id and size; when a() runs, it reconfigures the session to that size for
 * that camera and commits.
 */
package app.capture;

import android.util.Size;

public final class KeyedSizeAction implements androidx.camera.core.impl.q_2.c_2 {

    public final CaptureSession session;
    public final String cameraId;
    public final Size size;

    public KeyedSizeAction(CaptureSession session, String cameraId, Size size) {
        this.session = session;
        this.cameraId = cameraId;
        this.size = size;
    }

    @Override
    public final void a() {
        // If the session reports the camera unavailable, a() does nothing.
        if (session.isCameraAvailable(cameraId)) {
            session.reconfigure(this.size, cameraId);
            session.commit();
        }
    }
}
