/*
 * Enqueues a ForceUserSignOutIfNeededOperation on the operation queue and returns. Whether a
 * sign-out happens is decided when that operation runs, not here.
 */
package app.update;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.ForceUserSignOutIfNeededOperation;
import co.sylavik.shared.operation.OperationQueue;
import updates.UpdateTask;
import util.supplier.Supplier2;

public final class SignOutMismatchedAuthUpdate implements UpdateTask {
    public final Supplier2<OperationQueue> operationQueueProvider;

    public SignOutMismatchedAuthUpdate(Supplier2<OperationQueue> operationQueueProvider) {
        this.operationQueueProvider = operationQueueProvider;
    }

    @Override
    public final void execute() throws Exception {
        Ln.i("Update18SignOutUserIfAuthIdMismatch", "Running update");
        // The queue is resolved only when the update runs.
        this.operationQueueProvider.get()
                .enqueue(new ForceUserSignOutIfNeededOperation());
    }
}
