// Stand-in for camera-camera2's OutputConfigurationCompat (camera-camera2 is not served): one
// output of a capture session, its surface, physical camera and stream use case.
package app.session;

import android.view.Surface;

public final class CaptureRequestEntry {
    public final Impl builder;

    public CaptureRequestEntry(Surface surface) {
        this.builder = new Impl(surface);
    }

    public static final class Impl {
        public final Surface surface;
        public String physicalCameraId;
        // The stream use case; -1 when none is set.
        public long streamUseCase = -1;

        Impl(Surface surface) {
            this.surface = surface;
        }

        public void setPhysicalCameraId(String physicalCameraId) {
            this.physicalCameraId = physicalCameraId;
        }

        public void setTimestamp(long streamUseCase) {
            this.streamUseCase = streamUseCase;
        }

        public Surface getTarget() {
            return surface;
        }
    }
}
