/*
 * Refreshes a secondary remote configuration on demand and reports how long the refresh took.
 * call() records a start time, starts the asynchronous fetch on the flags obtained through the
 * registry, and attaches handleResult as its continuation. handleResult logs the outcome and
 * tracks a completion event before passing any failure on. The work is queued at HIGH priority and
 * is rerun only when the failure is an ApiException.
 */
package co.sylavik.shared.operation;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.config4.ServiceRegistry;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import tasks.Task;

public class SecondaryRemoteConfigEarlierSyncOperation extends Operation {
    public static final String TAG = "SecondaryRemoteConfigEarlierSyncOperation";

    /**
     * The transient fields are not serialized with the operation, so both dependencies must be set
     * through the setters before call() runs.
     */
    private transient ServiceRegistry remoteConfigProvider;
    private transient AnalyticsTracker analytics;
    /**
     * Written at the start of call() and read in trackEvent, so the reported duration only means
     * something when handleResult runs as the continuation of that same call.
     */
    private transient long fetchStartNanos;

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return throwable instanceof ApiException;
    }

    @Override
    public void call() throws Exception {
        fetchStartNanos = System.nanoTime();
        // getResult is given the continuation's task, not the fetch task, so what it reports
        // reflects handleResult, including the error that handleResult rethrows.
        MiscUtils.getResult(remoteConfigProvider.flagsLazy.get().fetchAsync().continueWith(task -> handleResult(task)));
    }

    /**
     * Tracking runs first, so a failed fetch is still recorded. Rethrowing afterwards makes the
     * continuation fail with the fetch's own error instead of completing with null.
     */
    public Void handleResult(Task task) throws Exception {
        trackEvent(task);
        if (task.isFaulted()) {
            throw task.getError();
        }
        return null;
    }

    private void trackEvent(Task<Void> task) {
        // The duration is measured from the start of the refresh until the task has finished, so it
        // covers the fetch that just completed.
        long duration = (System.nanoTime() - fetchStartNanos) / 1_000_000L;
        // The duration is in whole milliseconds and truncated, so 2,499,999 ns elapsed is reported
        // as 2.
        Analytics.EventProperties properties = new Analytics.EventProperties("Duration", duration);
        if (task.isFaulted()) {
            Ln.w(TAG, "Secondary Remote Config failed to refresh", task.getError());
            properties.put("Type", "Fail");
        } else {
            Ln.i(TAG, "Secondary Remote Config refreshed");
            properties.put("Type", "Success");
        }
        analytics.trackEventLogged("Onboarding Secondary RC Sync Completed", properties);
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.HIGH;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof SecondaryRemoteConfigEarlierSyncOperation;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public void setRemoteConfigProvider(ServiceRegistry remoteConfigProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }
}
