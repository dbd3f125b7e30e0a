/*
 * Logs an "Initial RC Source Fetched" event that records which config slot was fetched and whether
 * the fetch succeeded.
 */
package analytics;

import dagger.Lazy;

import holdout.HoldoutPrefs;

import app.storage2.BaseStorage;
import app.storage2.ScopedStorage;

public final class InitialRcFetchTracker {
    public final Lazy<AnalyticsTracker> analyticsProvider;
    public final HoldoutPrefs configSource;
    public final ScopedStorage rcStore;

    public InitialRcFetchTracker(HoldoutPrefs configSource, BaseStorage rcStore, Lazy<AnalyticsTracker> analyticsProvider) {
        this.configSource = configSource;
        this.rcStore = new ScopedStorage(rcStore);
        this.analyticsProvider = analyticsProvider;
    }

    public final void trackInitialFetch(int source, boolean success) {
        // Version is the stored "holdout_key" setting, which may be null, when source is 2, and
        // "default" for every other source; Source is the slot name from SharedHelpers.
        Analytics.EventProperties eventProperties = new Analytics.EventProperties("Source", android.support.v4.media.SharedHelpers.configSlotName(source), "Type", success ? "Success" : "Fail", "Version", source == 2 ? this.configSource.settings.getString("holdout_key", null) : "default");
        // The tracker is resolved through Lazy at the first call rather than at construction.
        this.analyticsProvider.get().trackEventLogged("Initial RC Source Fetched", eventProperties);
    }
}
