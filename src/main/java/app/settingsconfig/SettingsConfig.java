/*
 * Bundles the remote config store and the JSON converter that settings configuration is read with.
 */
package app.settingsconfig;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

/** Settings configuration read from remote config. */
public final class SettingsConfig {
    public final RemoteConfigStore remoteConfigStore;
    public final JsonConverter jsonConverter;

    public SettingsConfig(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter) {
        this.remoteConfigStore = remoteConfigStore;
        this.jsonConverter = jsonConverter;
    }
}
