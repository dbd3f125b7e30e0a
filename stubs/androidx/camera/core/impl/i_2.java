// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// UseCaseConfig: a readable config; B() its default capture config, or null.
package androidx.camera.core.impl;

public interface i_2 extends p_2 {
    d_2 B();
}
