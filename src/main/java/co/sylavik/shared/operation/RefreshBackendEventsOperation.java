/*
 * Fetches events from the remote data source and, on success, passes them on to a SwitchTask built
 * from the same dependencies. The dependencies are transient and supplied through setDependencies.
 * Without them, call() logs and returns instead of throwing. Every instance is equal and hashes to
 * 0, since the operation has no parameters.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.io.IOException;

import app.sync2.SyncDependencies;
import app.tasks2.SwitchTask;
import tasks.Task;

public class RefreshBackendEventsOperation extends Operation {
    private static final String TAG = "RefreshBackendEventsOperation";

    private transient SyncDependencies useCase;

    public static RefreshBackendEventsOperation create() {
        return new RefreshBackendEventsOperation();
    }

    public RefreshBackendEventsOperation() {

    }

    public void setDependencies(SyncDependencies useCase) {
        this.useCase = useCase;
    }

    @Override
    public void call() throws Exception {
        if (useCase == null) {
            Ln.e(TAG, "Dependencies not set for RefreshBackendEventsOperation");
            return;
        }

        // onSuccess attaches the SwitchTask only to a successful fetch. A failed fetch carries its
        // error through to callTask, whose result is then taken.
        Task<?> callTask = useCase.remoteDataSource.getEvents().onSuccess(new SwitchTask(useCase, 18));
        MiscUtils.getResult(callTask);
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.NORMAL;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Network failures (IOException) qualify as well as any ApiException.
        return throwable instanceof IOException || throwable instanceof ApiException;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof RefreshBackendEventsOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
