package runnables;

import executors.WorkQueue;

/**
 * Runs queued work (kind 7): the runnable runs, then its queue entry is marked finished, also when
 * the runnable throws.
 */
public final class LambdaRunnable implements Runnable {
    public final int kind;
    public final Runnable runnable;
    public final WorkQueue.Entry entry;

    public LambdaRunnable(int kind, Runnable runnable, WorkQueue.Entry entry) {
        this.kind = kind;
        this.runnable = runnable;
        this.entry = entry;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } finally {
            entry.finish();
        }
    }
}
