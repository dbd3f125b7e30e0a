// Stand-in for a CameraX core class under its R8 name (androidx.camera is not served); the
// app's decompiled camera2 code reaches it. This device has no camera, so it is never driven.
// DeferrableSurfaces: a(list) closes each surface.
package androidx.camera.core.impl;

import java.util.List;

public final class g_2 {
    public static void a(List<DeferrableSurface> surfaces) {
        for (DeferrableSurface surface : surfaces) {
            surface.a();
        }
    }
}
