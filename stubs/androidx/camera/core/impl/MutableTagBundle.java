// Stand-in for a CameraX core class (androidx.camera is not served); the app's decompiled
// camera2 code reaches it. This device has no camera, so it is never driven.
// MutableTagBundle: tags attached to a capture request (a: tag name -> value).
package androidx.camera.core.impl;

import android.util.ArrayMap;
import java.util.Map;

public final class MutableTagBundle {
    public final Map<String, Object> a = new ArrayMap<>();
}
