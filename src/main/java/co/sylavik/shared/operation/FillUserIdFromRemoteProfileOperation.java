/*
 * Fetches the remote user profile and compares its id with the locally stored user id. When they
 * differ, it stores the remote id, clears the API session and refreshes the analytics identity.
 * call() does nothing for an unauthenticated user. Once getAttemptNumber() reaches 15 it returns
 * without fetching, which ends reruns caused by failures that ApiException.a accepts.
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import app.storage2.UserStorage;
import auth.UserAuthManager;
import text.StringUtils;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import tasks.Task;

public class FillUserIdFromRemoteProfileOperation extends Operation {

    private transient AccountBackupApi userApi;
    private transient UserAuthManager userAuthManager;
    private transient UserStorage userStorage;

    public FillUserIdFromRemoteProfileOperation() {
    }

    @Override
    public void call() throws Exception {
        if (!userAuthManager.isAuthenticated()) {
            return;
        }

        // At an attempt number of 15 or more, call() returns normally, so the operation ends
        // without fetching.
        if (getAttemptNumber() < 15) {
            MiscUtils.getResult(setUserIdFromRemoteProfile());
        }
    }

    private Task<Void> setUserIdFromRemoteProfile() {
        // The continuation receives the finished fetch task. Its return value becomes the result
        // of the task that call() blocks on.
        return userApi.getUserProfile()
                .continueWith(task -> onRemoteProfileComplete(this, task));
    }

    /** The step after the profile fetch, for ProfileLoadTask's last kind. */
    public static Void onRemoteProfileComplete(FillUserIdFromRemoteProfileOperation operation, Task<UserProfile> task) {
        // A null profile result leaves all local state untouched.
        if (task.getResult() != null) {
            String remoteUserId = task.getResult().getId();
            if (StringUtils.isNotEmpty(remoteUserId)) {
                // Only a non-empty id that differs from the stored one triggers the three updates.
                // An equal id is a no-op, so reruns do not clear the session again.
                if (!remoteUserId.equals(operation.userStorage.getUserId())) {
                    operation.userStorage.setUserId(remoteUserId);
                    operation.userApi.clearSession();
                    Analytics.refreshUserIdentity();
                }
            }
        }
        return null;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.NORMAL;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.a(throwable);
    }

    public void setUserApi(AccountBackupApi userApi) {
        this.userApi = userApi;
    }

    public void setUserAuthManager(UserAuthManager userAuthManager) {
        this.userAuthManager = userAuthManager;
    }

    @Override
    public String toString() {
        return "FillUserIdFromRemoteProfileOperation{}";
    }

    public void setUserStorage(UserStorage userStorage) {
        this.userStorage = userStorage;
    }

    /**
     * Stateless, so all instances are equal and hash to 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FillUserIdFromRemoteProfileOperation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
