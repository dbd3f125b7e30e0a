// Stand-in for CameraX's TransformUtils (camera-core is not served): the normalized rect that
// spans -1 to 1 on both axes.
package androidx.camera.core.impl.utils;

import android.graphics.RectF;

public final class TransformUtils {
    public static final RectF NORMALIZED_RECT = new RectF(-1f, -1f, 1f, 1f);

    private TransformUtils() {
    }
}
