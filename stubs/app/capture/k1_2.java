// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served; app.capture
// holds the decompiled camera-core classes). Not identified further: SwitchRunnable posts its g()
// step. This device has no camera, so it is never driven.
package app.capture;

public class k1_2 {

    public void g() {
    }
}
