/*
 * Finishes a login by calling createOrUpdateUserProfile2 with a null argument and, after that
 * returns, setting the "loginInProgress" preference to false. ApiException causes a re-run, and
 * because the flag is written only after the call, a failure that throws leaves it unchanged.
 * Every instance equals every other with hash 0, and both collaborators must be injected before
 * call().
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import auth.UserAuthManager;

import app.storage2.UserStorage;

public class CompleteLoginOperation extends Operation {

    public static final String TAG = "CompleteLoginOperation";

    private transient UserAuthManager userAuthManager;
    private transient UserStorage userStorage;

    @Override
    public void call() throws Exception {
        MiscUtils.getResult(userAuthManager.createOrUpdateUserProfile2(null));

        userStorage.preferences.putBoolean("loginInProgress", false);
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // No fields take part, so any two instances are equal, consistent with the constant
        // hashCode.
        return (o instanceof CompleteLoginOperation);

    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setUserAuthManager(UserAuthManager userAuthManager) {
        this.userAuthManager = userAuthManager;
    }

    public void setUserStorage(UserStorage userStorage) {
        this.userStorage = userStorage;
    }
}
