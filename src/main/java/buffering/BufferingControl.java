package buffering;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * The player's load control with its buffer durations; no back buffer is kept.
 */
public final class BufferingControl extends DefaultLoadControl {

    public BufferingControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs,
                            int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
                            int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
        super(allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
                targetBufferBytes, prioritizeTimeOverSizeThresholds, 0, false);
    }

    /**
     * Fails when value is below the bound, naming both.
     */
    public static void assertAtLeast(int value, int bound, String valueName, String boundName) {
        if (value < bound) {
            throw new IllegalArgumentException(valueName + " cannot be less than " + boundName);
        }
    }
}
