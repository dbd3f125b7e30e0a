/*
 * call runs only for authenticated or anonymous users and chains callResult onto the profile
 * request. callResult, fixAffectedUser and fixAffectedUserResult each return a task, so the last
 * step reached decides the outcome of the chain call waits on. The three collaborators are
 * transient and set through the setters before call. Equality ignores all state, so every instance
 * equals every other.
 */
package co.sylavik.shared.operation;

import auth.AuthDependencies;
import auth.UserAuthManager;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import events.NotificationEvent;

import app.ui.dialogs.TaskDispatcher;

import tasks.Task;

/**
 * Fetches the user profile from the backend. When the request is rejected as unauthorized,
 * the profile is uploaded again; if that upload fails, a forced sign out is scheduled.
 */
public class UploadProfileToBackendIfMissingOperation extends Operation {

    private static final String TAG = "UploadProfileToBackendIfMissingOperation";

    private transient UserAuthManager userAuthManager;
    private transient AccountBackupApi userApi;
    private transient AuthDependencies forceUserSignOutIfNeededUseCase;

    public UploadProfileToBackendIfMissingOperation() {
    }

    @Override
    public void call() throws Exception {
        // Only authenticated or anonymous users are checked
        if (!userAuthManager.isAuthenticated() && !userAuthManager.isAnonymous()) {
            return;
        }

        // continueWithTask hands callResult the profile task whether it succeeded or faulted,
        // which is why callResult checks isFaulted itself.
        MiscUtils.getResult(userApi.getUserProfile().continueWithTask(profileTask -> callResult(profileTask)));
    }

    private Task callResult(Task profileTask) throws Exception {
        if (profileTask.isFaulted()) {
            Exception exception = profileTask.getError();
            if (isAffectedUser(exception)) {
                Ln.w(TAG, "User is affected, backend profile is missing. Fixing...");
                return fixAffectedUser();
            } else {
                Ln.w(TAG, exception, "Getting user profile failed, operation will be rescheduled");
                // Rethrowing faults the chained task with the original exception instead of ending
                // the operation quietly.
                throw exception;
            }
        } else {
            // Any successful response counts as not affected, whatever profile it returns.
            Ln.i(TAG, "User is " + "NOT" + " affected, discarding operation");
            return Task.forResult(NotificationEvent.INSTANCE);
        }
    }

    private Task<NotificationEvent> fixAffectedUser() {
        // makeVoid drops the upload's result, so only success or failure reaches
        // fixAffectedUserResult.
        return updateProfileTask().makeVoid().continueWithTask((Task<Void> task) -> {
            return fixAffectedUserResult(task);
        });
    }

    /** The fix's outcome step, for OnboardingTask kind 20. */
    public static Task onFixAffectedUserResult(UploadProfileToBackendIfMissingOperation operation, Task<Void> task) throws Exception {
        // Static entry point that runs the private outcome step on the given operation; it adds no
        // logic of its own.
        return operation.fixAffectedUserResult(task);
    }

    private Task fixAffectedUserResult(Task<Void> task) throws Exception {
        if (task.isFaulted()) {
            Ln.e(TAG, task.getError(),
                    "Failed to fix affected missing profile error, scheduling forced sign out");
            // The failed upload's error is logged, not rethrown, so the returned task follows the
            // sign-out step instead of the failure.
            AuthDependencies forceUserSignOutIfNeededUseCase = this.forceUserSignOutIfNeededUseCase;
            // The force sign-out use case (TaskDispatcher kind 15) decides whether to sign out.
            return Task.forResult(null)
                    .onSuccessTask(new TaskDispatcher(forceUserSignOutIfNeededUseCase, 15));
        } else {
            Ln.i(TAG, "User profile uploaded to backend. Issue fixed");
            return Task.forResult(NotificationEvent.INSTANCE);
        }
    }

    private Task<Void> updateProfileTask() {
        return userAuthManager.createOrUpdateUserProfile2(null);
    }

    private boolean isAffectedUser(Throwable throwable) {
        // Only an ApiException with status 401 marks a missing profile; for example, a 403 or 500
        // is rethrown by callResult.
        return (throwable instanceof ApiException)
                && (((ApiException) throwable).statusCode == 401);
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any ApiException, whatever its status, allows a rerun; other throwables do not.
        return throwable instanceof ApiException;
    }

    @Override
    public boolean equals(Object obj) {
        // All instances are equal and hash to 0, so a collection that deduplicates by equality
        // holds at most one of these operations.
        return obj instanceof UploadProfileToBackendIfMissingOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setUserApi(AccountBackupApi userApi) {
        this.userApi = userApi;
    }

    public void setUserAuthManager(UserAuthManager userAuthManager) {
        this.userAuthManager = userAuthManager;
    }

    public void setForceUserSignOutIfNeededUseCase(AuthDependencies forceUserSignOutIfNeededUseCase) {
        this.forceUserSignOutIfNeededUseCase = forceUserSignOutIfNeededUseCase;
    }
}
