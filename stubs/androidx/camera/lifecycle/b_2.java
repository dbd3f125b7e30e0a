// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// The callback of ProcessCameraProvider's CameraX initialisation: keeps its config and the
// completer it would settle.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.FutureCallback;

public final class b_2 implements FutureCallback<Object> {

    private final Object cameraXConfig;
    private final Object completer;

    public b_2(Object cameraXConfig, Object completer) {
        this.cameraXConfig = cameraXConfig;
        this.completer = completer;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
