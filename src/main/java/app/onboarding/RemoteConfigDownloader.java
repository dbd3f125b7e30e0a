/*
 * Starts a remote-config refresh during onboarding, either activating or fetching depending on the
 * flag, and times it with a stopwatch. The resulting task is continued with a SwitchTask that
 * holds this downloader, so that continuation can reach the stopwatch and the other dependencies.
 */
package app.onboarding;

import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;

import tasks.Task;

import analytics.AnalyticsTracker;
import app.config4.RemoteConfigStore;
import app.config4.ServiceRegistry;
import app.dailycheck.OnboardingProvider;
import events.NotificationEvent;
import app.tasks2.SwitchTask;
import holdout.HoldoutRepository;

public final class RemoteConfigDownloader {
    public final HoldoutRepository configCache;
    public final ServiceRegistry configClient;
    public final AnalyticsTracker analytics;
    public final OnboardingProvider coachingPresenter;
    public final OperationQueue operationRunner;
    /** Times the running config refresh. */
    public final com.google.common.base.Stopwatch stopwatch = com.google.common.base.Stopwatch.createUnstarted();

    public RemoteConfigDownloader(OnboardingProvider onboardingProvider, HoldoutRepository holdoutRepository, OperationQueue operationQueue, ServiceRegistry serviceRegistry, AnalyticsTracker analyticsTracker) {
        this.coachingPresenter = onboardingProvider;
        this.configCache = holdoutRepository;
        this.operationRunner = operationQueue;
        this.configClient = serviceRegistry;
        this.analytics = analyticsTracker;
    }

    /**
     * true calls activateAsync and false calls fetchAsync. Either result goes through SwitchTask
     * and is unwrapped into a single Task.
     */
    public final Task<NotificationEvent> fetchConfig(boolean z) {
        Ln.i("OnboardingRemoteConfigDownloader", "performRemoteConfigFetch()");
        // Guava's start throws if the stopwatch is already running, so reset comes first; each
        // call restarts the timing from zero and discards any earlier measurement.
        stopwatch.reset().start();
        // The store is resolved from the lazy provider on every call, not once at construction.
        RemoteConfigStore remoteConfigStore = this.configClient.flagsLazy.get();
        return (z ? remoteConfigStore.activateAsync() : remoteConfigStore.fetchAsync()).continueWith(new SwitchTask(this, 21));
    }
}
