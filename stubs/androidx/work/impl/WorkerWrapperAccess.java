// Stand-in access to WorkerWrapper's package-private worker and result future (work-runtime 2.8),
// which no public member exposes.
package androidx.work.impl;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public final class WorkerWrapperAccess {
    private WorkerWrapperAccess() {
    }

    public static SettableFuture<ListenableWorker.Result> resultFuture(WorkerWrapper wrapper) {
        return wrapper.mWorkerResultFuture;
    }

    public static ListenableWorker worker(WorkerWrapper wrapper) {
        return wrapper.mWorker;
    }
}
