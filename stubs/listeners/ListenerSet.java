// Stand-in for the listener holder of ExoPlayer's ListenerSet (com.google.android.exoplayer2.util),
// which is package-private there: the copied queueEvent step reads and marks these fields.
package listeners;

import com.google.android.exoplayer2.util.FlagSet;

public final class ListenerSet {

    /** One registered listener, the flags of the events it got and whether it was released. */
    public static final class Holder {
        public final Object listener;
        public FlagSet.Builder flags = new FlagSet.Builder();
        public boolean notified;
        public boolean released;

        public Holder(Object listener) {
            this.listener = listener;
        }
    }
}
