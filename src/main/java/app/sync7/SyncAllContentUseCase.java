/*
 * Runs every synchronizer listed in SyncUseCases and reports progress to an optional listener each
 * time one finishes or fails to start. syncSynchronizers creates a counter and a start time that
 * are shared by every SyncAllStarter and SyncCompletionListener of that run. On fault
 * SyncFailureHandler calls the listener's onFailed. Otherwise syncAll swaps the result for the
 * task returned by progressTracker.fetchMetadata().
 */
package app.sync7;

import co.sylavik.shared.Ln;

import app.dispatch3.MultiModeAdapter;
import app.share2.ShareTaskCallback;

import app.sync6.MetadataSyncer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import events.NotificationEvent;
import callbacks.ResultListener;

import sync.SyncUseCase;
import sync.SyncUseCases;

import tasks.Task;
import tasks.Continuation;

/**
 * Sync all Synchronizers as defined by {@link SyncUseCases}.
 */
public final class SyncAllContentUseCase {
    private static final String TAG = "SyncAllContentUseCase";
    public final SyncUseCases useCases;
    public final MetadataSyncer progressTracker;

    public SyncAllContentUseCase(SyncUseCases useCases, MetadataSyncer progressTracker) {
        this.useCases = useCases;
        this.progressTracker = progressTracker;
    }

    /**
     * Optional: when it is null, neither progress nor failure is reported.
     */
    public ProgressListener listener;

    /**
     * Every callback defaults to a no-op, so a subclass overrides only the ones it needs.
     */
    public abstract static class ProgressListener {
        public void onProgress(int current, int total) {}

        public void onFinished() {}

        public void onCancelled() {}

        public void onFailed() {}
    }

    public Task<NotificationEvent> syncAll() {
        // A faulted sync task is passed on unchanged; otherwise its result is replaced by the
        // metadata task that SyncFailureHandler.mapResult returns.
        return syncSynchronizers(useCases.useCases, new MultiModeAdapter(0))
            .continueWithTask((Continuation) completed -> { if (completed.isFaulted()) { return completed; } return (Task) new SyncFailureHandler(this).mapResult(completed.getResult()); });
    }

    public Task<NotificationEvent> syncSynchronizers(List<SyncUseCase> synchronizers, ResultListener<SyncUseCase, Task<NotificationEvent>> objectTaskResultListener) {
        // A new counter and start time for each run, shared by every starter and completion
        // listener so counts add up across synchronizers.
        AtomicInteger completedCount = new AtomicInteger();
        long startTime = System.currentTimeMillis();
        // On success ShareTaskCallback receives the combined result; on fault the listener's
        // onFailed runs and the faulted task is still returned to the caller.
        return Task.mapAll(synchronizers, new SyncAllStarter(this, startTime, objectTaskResultListener, completedCount, synchronizers))
                .onSuccess((Continuation) completed -> { new ShareTaskCallback(this, 2).accept(completed.getResult()); return null; })
                .continueWithTask((Continuation) completed -> { if (completed.isFaulted()) new SyncFailureHandler(this).accept(completed.getError()); return completed; });
    }

    /**
     * synchronized keeps each increment paired with its listener call, so concurrent completions
     * report counts in order, e.g. 1/3, 2/3, 3/3. With no listener the counter is not advanced at
     * all.
     */
    public synchronized void reportProgress(AtomicInteger completedCount, int total) {
        if (listener != null) {
            int current = completedCount.incrementAndGet();
            Ln.d(TAG, "Reporting progress: %d/%d", current, total);
            listener.onProgress(current, total);
        }
    }
}
