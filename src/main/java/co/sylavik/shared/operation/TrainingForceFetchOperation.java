/*
 * Runs a training content sync through the injected synchronizer in FORCE_UPDATE mode. It runs at
 * SYNC priority and is retried when ApiException.isRecoverable accepts the failure. All instances
 * compare equal, with a constant hash code.
 */
package co.sylavik.shared.operation;

import app.galdalia.GaldaLiaStrategy;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import sync.SyncMode;

public class TrainingForceFetchOperation extends Operation {

    /**
     * This field is transient and injected through setContentSynchronizer. call() dereferences it
     * without a null check, so it must be set first.
     */
    private transient GaldaLiaStrategy trainingContentSynchronizer;

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRecoverable(throwable);
    }

    @Override
    public void call() throws Exception {
        //Forced synchronization
        MiscUtils.getResult(trainingContentSynchronizer.syncWithPolicy(SyncMode.FORCE_UPDATE));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof TrainingForceFetchOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setContentSynchronizer(GaldaLiaStrategy trainingContentSynchronizer) {
        this.trainingContentSynchronizer = trainingContentSynchronizer;
    }

    @Override
    public String toString() {
        return "TrainingForceFetchOperation{}";
    }
}
