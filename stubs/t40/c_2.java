// Stand-in for ExoPlayer's DefaultTrackSelector under its R8 name: the private state that
// FilterPredicate's audio channel check and SortComparator kinds 17 and 18 (the video track
// orderings) read. The served exoplayer-core keeps these members private.
package t40;

import android.media.Spatializer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioAttributes;

public class c_2 {
    /** Lock guarding the fields below. */
    public final Object c = new Object();
    /** The selector's parameters. */
    public f_2 f;
    /** Whether the device is a TV. */
    public boolean e;
    /** The spatializer wrapper, null before API 32. */
    public e_2 g;
    /** The audio attributes in use. */
    public AudioAttributes h;

    public static class f_2 {
        /** Constrain audio channel count to the device's capabilities. */
        public boolean M;
    }

    public static class e_2 {
        public Spatializer a;
        /** Whether spatialization is supported. */
        public boolean b;

        /** Whether a format can be spatialized with the given attributes. */
        public boolean a(Format format, AudioAttributes audioAttributes) {
            return false;
        }
    }

    public static class h_2 {
        /** Orders two video tracks on their non-quality preferences. */
        public static int c(h_2 first, h_2 second) {
            return 0;
        }

        /** Orders two video tracks on quality, highest first. */
        public static int d(h_2 first, h_2 second) {
            return 0;
        }
    }
}
