/*
 * Success callback for one synchronizer: it logs how long after the run's start it finished, then
 * adds one to the shared progress count against the total number of synchronizers.
 */
package app.sync7;

import co.sylavik.shared.Ln;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.Consumer2;
import events.NotificationEvent;

import sync.SyncUseCase;

public final class SyncCompletionListener implements Consumer2 {

    public final SyncAllContentUseCase useCase;

    public final SyncUseCase synchronizer;

    public final long startTime;

    public final AtomicInteger completedCount;

    public final List synchronizers;

    public SyncCompletionListener(SyncAllContentUseCase useCase, SyncUseCase synchronizer, long startTime, AtomicInteger completedCount, List synchronizers) {
        this.useCase = useCase;
        this.synchronizer = synchronizer;
        this.startTime = startTime;
        this.completedCount = completedCount;
        this.synchronizers = synchronizers;
    }

    @Override
    public void accept(Object error) {
        // Despite the parameter name, the argument is the synchronizer's success result, cast to
        // NotificationEvent.
        NotificationEvent result = (NotificationEvent) error;

        // Time is measured from the start of the whole run, not of this synchronizer; 4500 ms
        // prints as 4.50 seconds.
        Ln.i("SyncAllContentUseCase", "Synchronizer %s, finished in %.2f seconds", synchronizer.getContentId(), (float) (System.currentTimeMillis() - startTime) / 1000);

        useCase.reportProgress(completedCount, synchronizers.size());
    }
}
