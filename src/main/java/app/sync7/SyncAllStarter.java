/*
 * Starts one synchronizer within a shared sync run. It logs the time elapsed since the run began,
 * asks the factory listener for the synchronizer's task, and attaches a SyncCompletionListener
 * that runs on success. If starting throws, it still reports progress and returns a failed task
 * instead.
 */
package app.sync7;

import co.sylavik.shared.Ln;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.ResultListener;

import sync.SyncUseCase;

import tasks.Task;
import tasks.Continuation;

public final class SyncAllStarter implements ResultListener {

    public final SyncAllContentUseCase useCase;

    public final long startTime;

    public final ResultListener synchronizerFactory;

    public final AtomicInteger completedCount;

    public final List synchronizers;

    public SyncAllStarter(SyncAllContentUseCase useCase, long startTime, ResultListener synchronizerFactory, AtomicInteger completedCount, List synchronizers) {
        this.useCase = useCase;
        this.startTime = startTime;
        this.synchronizerFactory = synchronizerFactory;
        this.completedCount = completedCount;
        this.synchronizers = synchronizers;
    }

    @Override
    public Task mapResult(Object input) {
        SyncUseCase synchronizer = (SyncUseCase) input;
        Task start = null;
        try {
            Ln.i("SyncAllContentUseCase", "start Synchronizer %s, after %.2f seconds", synchronizer.getContentId(), (float) (System.currentTimeMillis() - startTime) / 1000);
            // The factory's own task is returned, not the continuation below, so callers see the
            // synchronizer's own outcome.
            start = (Task) synchronizerFactory.mapResult(synchronizer);
            start.onSuccess((Continuation) completed -> { new SyncCompletionListener(useCase, synchronizer, startTime, completedCount, synchronizers).accept(completed.getResult()); return null; });
        } catch (Exception e) {
            // A synchronizer that fails to start still counts once, so with 3 synchronizers, one
            // failing here and two finishing, progress still reaches 3/3.
            useCase.reportProgress(completedCount, synchronizers.size());
            Ln.e("SyncAllContentUseCase", "Failed to start a Content Synchronizer " + synchronizer.getContentId());
            // The exception becomes a faulted task instead of propagating out of mapResult.
            start = Task.forError(e);
        }
        return start;
    }

}
