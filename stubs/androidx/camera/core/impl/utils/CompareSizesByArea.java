// Stand-in for CameraX's CompareSizesByArea (androidx.camera is not served): orders sizes by
// area, smallest first, or largest first when reversed.
package androidx.camera.core.impl.utils;

import android.util.Size;

import java.util.Comparator;

public final class CompareSizesByArea implements Comparator<Size> {
    private final boolean reverse;

    public CompareSizesByArea() {
        this(false);
    }

    public CompareSizesByArea(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(Size lhs, Size rhs) {
        int result = Long.signum((long) lhs.getWidth() * lhs.getHeight()
                - (long) rhs.getWidth() * rhs.getHeight());
        return reverse ? -result : result;
    }
}
