package executors;

/**
 * Work an executor runs in the order it was queued; each entry tells when its work is over.
 */
public final class WorkQueue {

    private WorkQueue() {
    }

    /** One queued piece of work; finished once it has run, whether it ended normally or not. */
    public static final class Entry {
        public volatile boolean finished;

        public void finish() {
            finished = true;
        }
    }
}
