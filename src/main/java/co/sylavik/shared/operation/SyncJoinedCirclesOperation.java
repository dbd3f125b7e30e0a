/*
 * Syncs the circles the signed-in user has joined. Both call() and the rerun check ask the account
 * API for a user id. With no user, the sync is skipped and failures are not retried. Any two
 * instances compare equal, and both transient dependencies come from setDependencies.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import app.circles2.SyncJoinedCirclesUseCase;

import java.io.IOException;

/**
 * Will sync the joined circles
 */
public class SyncJoinedCirclesOperation extends Operation {

    private static final String TAG = "SyncJoinedCirclesOperation";

    private transient SyncJoinedCirclesUseCase useCase;
    private transient AccountBackupApi userApi;

    public static SyncJoinedCirclesOperation create() {
        return new SyncJoinedCirclesOperation();
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // A network or API failure is retried only while a user id is present, so a failure after
        // sign-out ends the operation.
        return userLoggedIn() && (throwable instanceof IOException || throwable instanceof ApiException);
    }

    private boolean userLoggedIn() {
        return userApi.getUserId().isPresent();
    }

    @Override
    public void call() throws Exception {
        // Only useCase is checked here. userApi must also be set, because userLoggedIn reads it
        // without a check.
        if (useCase == null) {
            Ln.e(TAG, "Dependencies not set for SyncJoinedCirclesOperation");
            return;
        }

        // A signed-out user makes call() return normally without syncing.
        if(userLoggedIn()) {
            MiscUtils.getResult(useCase.sync());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof SyncJoinedCirclesOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setDependencies(SyncJoinedCirclesUseCase useCase, AccountBackupApi userApi) {
        this.useCase = useCase;
        this.userApi = userApi;
    }
}
