/*
 * Callable that starts the queue's OperationHolder only when shouldCheck is true and the
 * repository's operations cache is non-empty; otherwise it does nothing, and it returns null in
 * every case.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.util.RuntimeAssert;

import java.util.concurrent.Callable;

import app.repository.OperationHolderRepository;

public final class PendingOperationStarter implements Callable {
    public final OperationQueue queue;
    public final boolean shouldCheck;

    public PendingOperationStarter(OperationQueue queue, boolean shouldCheck) {
        this.queue = queue;
        this.shouldCheck = shouldCheck;
    }

    @Override
    public final Object call() {
        OperationQueue operationQueue = this.queue;
        if (this.shouldCheck) {
            OperationHolderRepository operationHolderRepository = operationQueue.repository;
            boolean hasPending;
            // Synchronises on the repository, as OperationGroup.reset does while rebuilding the
            // cache, so the emptiness check never sees a half-rebuilt cache.
            synchronized (operationHolderRepository) {
                RuntimeAssert.assertInBackground();
                hasPending = !operationHolderRepository.operationsCache.get().isEmpty();
            }
            if (hasPending) {
                // start is called after the lock is released, so the repository is not held while
                // the operations start.
                operationQueue.holder.start();
            }
        }
        return null;
    }
}
