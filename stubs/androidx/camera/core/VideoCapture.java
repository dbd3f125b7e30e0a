// Stand-in for CameraX's VideoCapture (androidx.camera is not served): the video use case and its
// default config. This device has no camera, so no video is ever recorded.
package androidx.camera.core;

public final class VideoCapture {

    /** The default config of the use case. */
    public static final class Defaults {
    }

    public static final Defaults DEFAULT_CONFIG = new Defaults();

    private VideoCapture() {
    }
}
