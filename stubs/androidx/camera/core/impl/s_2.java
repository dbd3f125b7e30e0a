// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// A use case's config; only passed around.
package androidx.camera.core.impl;

public interface s_2 {
}
