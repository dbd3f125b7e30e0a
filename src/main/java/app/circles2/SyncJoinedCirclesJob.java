/*
 * Runs the joined-circles sync and attaches result handlers. A successful result goes to a
 * CallbackDispatcher of kind 16, and errors go to a DispatchCallback bound to this job with kind
 * 11.
 */
package app.circles2;

import app.callbacks.CallbackDispatcher;
import events.NotificationEvent;
import app.onboarding2.DispatchCallback;
import tasks.Task;
import tasks.Continuation;
import co.sylavik.shared.operation.OperationQueue;

public final class SyncJoinedCirclesJob {

    public final OperationQueue operations;
    public final SyncJoinedCirclesUseCase syncUseCase;

    public SyncJoinedCirclesJob(OperationQueue operations, SyncJoinedCirclesUseCase syncUseCase) {
        this.operations = operations;
        this.syncUseCase = syncUseCase;
    }

    public final Task<NotificationEvent> sync() {
        return syncUseCase.sync()
                .doOnSuccess(result -> new CallbackDispatcher(16).onResult(result))
                .doOnError(new DispatchCallback(this, 11)::accept);
    }

}
