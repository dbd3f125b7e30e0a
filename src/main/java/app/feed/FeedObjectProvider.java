/*
 * Each get call builds a new object from the variant fixed at construction. FeedPatternHolder
 * wraps variant 0 in a memoizing supplier, so that pattern compiles only once.
 */
package app.feed;

import com.google.android.exoplayer2.DefaultLoadControl;

import java.util.regex.Pattern;

import com.google.common.base.Supplier;

import reflect.FeatureFlags;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class FeedObjectProvider implements Supplier {
    public final int variant;

    public FeedObjectProvider(int proc) {
        this.variant = proc;
    }

    @Override
    public final Object get() {
        // Variant 0 supplies the punctuation pattern, any other the buffered dispatcher.
        switch (variant) {
            case 0: {
                FeatureFlags.ensureLoaded();
                // The lookahead bars comma and hyphen, so in "a. b" the text ". " matches but in
                // "a, b" nothing does.
                return Pattern.compile("(?![,-])(\\p{Punct})\\s", FeatureFlags.unicodeClassesEnabled ? Pattern.UNICODE_CHARACTER_CLASS : 0);
            }
            default: {
                // Buffer durations in ms: min 50000, max 50000, 2500 before playback starts and
                // 5000 after a rebuffer; -1 leaves the byte target unset.
                return new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 65536)).setBufferDurationsMs(50000, 50000, 2500, 5000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(false).build();
            }
        }
    }
}
