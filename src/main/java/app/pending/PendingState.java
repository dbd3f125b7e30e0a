package app.pending;

import java.util.ArrayList;
import java.util.List;

/** Results of loading the pending items. */
public final class PendingState {

    private PendingState() {
    }

    /** The two lists of pending items, in the order they were loaded. */
    public static final class PendingItems {
        public final ArrayList first;
        public final List second;

        public PendingItems(ArrayList first, List second) {
            this.first = first;
            this.second = second;
        }
    }
}
