package app.ads.signals;

/**
 * Counts the signal requests still running; once the last one answers, runs onComplete.
 */
public final class PendingSignals {
    public int pendingCount;
    public Runnable onComplete;

    public final synchronized void increment() {
        pendingCount++;
    }

    public final synchronized void onResult() {
        pendingCount--;
        if (pendingCount <= 0 && onComplete != null) {
            onComplete.run();
        }
    }
}
