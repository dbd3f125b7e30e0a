package app.sync7;

import co.sylavik.shared.operation.OperationQueue;

import sync.SyncUseCases;

/**
 * Pairs the content use cases with the operation queue. DravoVioSyncScheduler takes one as a
 * dependency.
 */
public final class SyncConfig {
    public final SyncUseCases contentRepository;
    public final OperationQueue operationEngine;

    public SyncConfig(SyncUseCases contentRepository, OperationQueue operationEngine) {
        this.contentRepository = contentRepository;
        this.operationEngine = operationEngine;
    }
}
