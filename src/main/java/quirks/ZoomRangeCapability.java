package quirks;

import android.util.Range;

/**
 * Camera quirk: the zoom range the camera really supports.
 */
public final class ZoomRangeCapability {
    public final Range<Integer> range;

    public ZoomRangeCapability(Range<Integer> range) {
        this.range = range;
    }
}
