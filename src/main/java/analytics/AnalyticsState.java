/*
 * Holds a NowSource, a RemoteConfigStore and a mutable counters map that starts empty; it has no
 * behaviour of its own.
 */
package analytics;

import app.config4.RemoteConfigStore;

import app.datetime.NowSource;

import java.util.HashMap;

public final class AnalyticsState {
    /**
     * Raw map with no key or value types, so readers must cast what they get.
     */
    public final HashMap counters = new HashMap<>();
    public final NowSource eventStore;
    public final RemoteConfigStore remoteConfig;

    public AnalyticsState(NowSource settingsStore, RemoteConfigStore config) {
        this.eventStore = settingsStore;
        this.remoteConfig = config;
    }
}
