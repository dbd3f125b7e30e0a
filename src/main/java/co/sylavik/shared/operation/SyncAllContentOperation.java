/*
 * Runs the full content sync while a given observer is attached as the use case's listener. The
 * observer is installed just before syncAll and removed in a finally block, so it is detached
 * whether the sync succeeds or throws. Any two instances compare equal, and recoverable API
 * failures make the operation eligible to rerun.
 */
package co.sylavik.shared.operation;

import app.sync7.SyncAllContentUseCase;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

public class SyncAllContentOperation extends Operation {
    private static final String TAG = "SyncAllContentOperation";

    private transient SyncAllContentUseCase syncAllContentUseCase;
    private transient ListenerBroadcast syncAllContentOperationObserver;

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRecoverable(throwable);
    }

    @Override
    public void call() throws Exception {
        // Without both dependencies the operation logs and returns normally, so nothing is synced
        // and no rerun follows.
        if (syncAllContentUseCase == null || syncAllContentOperationObserver == null) {
            Ln.e(TAG, "Dependencies not set for SyncJoinedCirclesOperation");
            return;
        }
        try {
            // The listener field is set and cleared while holding the use case's monitor, so other
            // code that synchronizes on the same object sees a consistent value.
            synchronized (syncAllContentUseCase) {
                syncAllContentUseCase.listener = syncAllContentOperationObserver;
            }
            MiscUtils.getResult(syncAllContentUseCase.syncAll());
        } finally {
            SyncAllContentUseCase useCase = syncAllContentUseCase;
            synchronized (useCase) {
                // Clearing the listener to null after every run means a later sync on the same use
                // case does not report to this observer.
                useCase.listener = null; //remove the listener
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SyncAllContentOperation) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setDependencies(SyncAllContentUseCase syncAllContentUseCase, ListenerBroadcast syncAllContentOperationObserver) {
        this.syncAllContentUseCase = syncAllContentUseCase;
        this.syncAllContentOperationObserver = syncAllContentOperationObserver;
    }
}
