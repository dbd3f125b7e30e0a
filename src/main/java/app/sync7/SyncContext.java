/*
 * Holds a sync use case together with a RemoteConfigStore stored under the name scheduler; the
 * class has no behavior of its own.
 */
package app.sync7;

import app.config4.RemoteConfigStore;

public final class SyncContext {
    public final SyncAllContentUseCase useCase;
    public final RemoteConfigStore scheduler;

    public SyncContext(SyncAllContentUseCase useCase, RemoteConfigStore scheduler) {
        this.useCase = useCase;
        this.scheduler = scheduler;
    }
}
