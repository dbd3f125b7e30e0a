/*
 * Bundles the remote config store with a JSON converter, both set once in the constructor; the
 * class itself reads and parses nothing.
 */
package app.featureconfig;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

/** Feature configuration read from remote config. */
public final class FeatureConfig {
    public final RemoteConfigStore remoteConfigStore;
    public final JsonConverter jsonConverter;

    public FeatureConfig(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter) {
        this.remoteConfigStore = remoteConfigStore;
        this.jsonConverter = jsonConverter;
    }
}
