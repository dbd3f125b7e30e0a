/*
 * Starts activation of the remote configuration store and logs whether it succeeded. call() does
 * not wait for the outcome: it attaches handleFetchResult as a continuation and returns. A failure
 * is therefore only logged and never reaches the caller of call(), and shouldReRunOnThrowable
 * answers false. With no getPriority override, priority comes from the base Operation.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.base.Operation;

import app.config4.RemoteConfigStore;

import tasks.Task;

/**
 * Operation to force refresh of Remote Config.
 */
public class RemoteConfigForceFetchOperation extends Operation {
    public static final String TAG = "RemoteConfigFetchOperation";

    private transient RemoteConfigStore remoteConfig;


    @Override
    public void call() throws Exception {
        Task<Void> fetchTask = remoteConfig.activateAsync();
        fetchTask.continueWith(RemoteConfigForceFetchOperation::handleFetchResult);
    }

    public static Object handleFetchResult(Task<Void> fetchTask) throws Exception {
        if (fetchTask.isFaulted()) {
            Ln.e(TAG, "Remote Config failed to refresh", fetchTask.getError());
        } else {
            Ln.i(TAG, "Remote Config refreshed");
        }
        // The continuation's value is unused, and returning null just completes it.
        return null;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof RemoteConfigForceFetchOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setRemoteConfig(RemoteConfigStore remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
