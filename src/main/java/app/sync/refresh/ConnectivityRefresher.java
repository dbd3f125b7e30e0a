/*
 * Reacts to remote config fetches by starting one background refresh. It does nothing if the fetch
 * failed or the stored boolean flag is already true. Each accepted fetch cancels the previous
 * CancellationTokenSource and keeps a fresh one in pendingTask.
 */
package app.sync.refresh;

import app.config4.RemoteConfigStore;
import app.dailycheck.OnboardingProvider;
import app.storage2.BooleanProperty;
import app.support3.BackgroundTask;
import cancellation.CancellationTokenSource;
import tasks.Task;
import onboarding.prefetch.OnboardingPrefetcher;

public final class ConnectivityRefresher implements RemoteConfigStore.ConfigListener {

    public final RemoteConfigStore network;
    public final BooleanProperty cache;
    public final OnboardingProvider settings;
    public final OnboardingPrefetcher analytics;

    /**
     * Null until the first accepted fetch; on each later one the old source is cancelled and then
     * replaced.
     */
    public CancellationTokenSource pendingTask;

    public ConnectivityRefresher(RemoteConfigStore network, BooleanProperty cache, OnboardingProvider settings, OnboardingPrefetcher analytics) {
        this.network = network;
        this.cache = cache;
        this.settings = settings;
        this.analytics = analytics;
    }

    @Override
    public void onConfigFetched(boolean fetched) {
        if (!fetched) {
            return;
        }
        if (cache.getValue()) {
            return;
        }
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        pendingTask = new CancellationTokenSource();
        Task.callInBackground(new BackgroundTask(this, 15));
    }

}
