/*
 * Refreshes the holdout remote config once at HIGH priority and reports the outcome and duration
 * to analytics. call() first moves listeners on the lazily obtained SwitchingCircleSource
 * according to its current remote mode. It then records a start time and starts the config fetch.
 * A chained continuation tracks the event and rethrows any fetch error, so a failed refresh is
 * both logged to analytics and fails the operation. ApiException failures are rerun, and each
 * rerun records a fresh start time. Both collaborators must be set before call().
 */
package co.sylavik.shared.operation;

import analytics.Analytics.EventProperties;
import analytics.AnalyticsTracker;
import app.circles.sync.SwitchingCircleSource;
import app.config4.ServiceRegistry;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import tasks.Task;

public class HoldoutRemoteConfigInitialSyncOperation extends Operation {
    public static final String TAG = "HoldoutRemoteConfigInitialSyncOperation";

    private transient ServiceRegistry remoteConfigProvider;
    private transient AnalyticsTracker analytics;
    /**
     * Written in call() just before the fetch and read in trackEvent. It is transient, so it is
     * not kept in the operation's serialized state.
     */
    private transient long fetchStartNanos;

    public HoldoutRemoteConfigInitialSyncOperation() {
    }

    @Override
    public void call() throws Exception {
        final SwitchingCircleSource circleSource = remoteConfigProvider.groupsLazy.get();
        circleSource.moveListeners(circleSource.isRemoteMode());
        // nanoTime suits this because only the difference between two readings is used, and it is
        // not affected by wall-clock changes.
        fetchStartNanos = System.nanoTime();
        final Task<Void> voidTask = remoteConfigProvider.ritualConfigLazy.get()
                                                       .fetchAsync()
                                                       .continueWith(task -> {
                                                           trackEvent(task);
                                                           // Rethrowing makes the chained task faulted, so the
                                                           // task call() waits on carries the fetch failure
                                                           // after the event has been tracked.
                                                           if (task.isFaulted()) {
                                                               throw task.getError();
                                                           }
                                                           return null;
                                                       });
        MiscUtils.getResult(voidTask);
    }

    /** The refresh continuation: tracks the outcome, then rethrows a failure. */
    public static Object handleRefreshResult(HoldoutRemoteConfigInitialSyncOperation operation, Task<Void> task) throws Exception {
        operation.trackEvent(task);
        if (task.isFaulted()) {
            throw task.getError();
        }
        return null;
    }

    private void trackEvent(Task<Void> task) {
        // Duration is how long the refresh took, from its start until it completed.
        EventProperties eventProperties = new EventProperties("Duration", (System.nanoTime() - fetchStartNanos) / 1_000_000L);
        if (task.isFaulted()) {
            Ln.w(TAG, "Holdout Remote Config failed to refresh", task.getError());
            eventProperties.put("Type", "Fail");
        } else {
            Ln.i(TAG, "Holdout Remote Config refreshed");
            eventProperties.put("Type", "Success");
        }
        // The same event name is sent for both outcomes; only the Type property differs.
        analytics.trackEventLogged("Onboarding Holdout RC Sync Completed", eventProperties);
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    public void setRemoteConfigProvider(ServiceRegistry remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HoldoutRemoteConfigInitialSyncOperation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
