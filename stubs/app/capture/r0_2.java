// Stand-in for CameraX's ImageCapture under its R8 name (androidx.camera is not served; app.capture
// holds the decompiled camera-core classes). Only j_2, its capture request processor, whose b()
// takes the next pending capture request once an image is closed. This device has no camera, so
// no request is ever pending.
package app.capture;

public class r0_2 {

    public static class j_2 {

        public void b() {
        }
    }
}
