// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// CaptureStage: a() its capture config, getId() its id.
package androidx.camera.core.impl;

public interface e_2 {
    d_2 a();

    int getId();
}
