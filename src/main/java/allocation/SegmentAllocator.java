package allocation;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

/**
 * The player's buffer allocator, trimmed on reset, with segments of the given number of 4 KiB
 * pages (16 gives the default 64 KiB segment).
 */
public final class SegmentAllocator extends DefaultAllocator {
    public SegmentAllocator(int pages) {
        super(true, pages * 4096);
    }
}
