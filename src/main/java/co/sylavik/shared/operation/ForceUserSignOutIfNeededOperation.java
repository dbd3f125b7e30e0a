/*
 * Runs the forced sign-out check at HIGH priority. It chains a TaskDispatcher over the injected
 * AuthDependencies onto an already-completed task and blocks on the result. The dependency must be
 * set through its setter before call(), and only ApiException failures lead to a rerun. The class
 * carries no state of its own, so all instances are equal and hash to 0.
 */
package co.sylavik.shared.operation;

import auth.AuthDependencies;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import app.ui.dialogs.TaskDispatcher;

import tasks.Task;

public class ForceUserSignOutIfNeededOperation extends Operation {

    private static final String TAG = "ForceUserSignOutIfNeededOperation";

    private transient AuthDependencies forceSignOutUserIfNeededUseCase;

    public ForceUserSignOutIfNeededOperation() {
    }

    @Override
    public void call() throws Exception {
        Ln.i(TAG, "Execute force sign out if needed use case.");
        // Read into a local before the chain is built, so the dispatcher gets the value that is
        // set at this point.
        AuthDependencies forceSignOutUserIfNeededUseCase = this.forceSignOutUserIfNeededUseCase;
        // The use case (TaskDispatcher kind 15) fetches the user profile and signs the user out
        // when the backend answers 401; any other failure reaches getResult as the error.
        MiscUtils.getResult(Task.forResult(null)
                .onSuccessTask(new TaskDispatcher(forceSignOutUserIfNeededUseCase, 15)));
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any other failure ends the operation without a rerun.
        return throwable instanceof ApiException;
    }

    public void setForceSignOutUserIfNeededUseCase(AuthDependencies forceSignOutUserIfNeededUseCase) {
        this.forceSignOutUserIfNeededUseCase = forceSignOutUserIfNeededUseCase;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForceUserSignOutIfNeededOperation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
