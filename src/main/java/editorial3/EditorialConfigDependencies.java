/*
 * Holds the remote config store and the JSON converter as one final pair, so both can be passed
 * around as a single argument.
 */
package editorial3;

import app.config4.RemoteConfigStore;

import co.sylavik.shared.util.JsonConverter;

public final class EditorialConfigDependencies {

    public final RemoteConfigStore remoteConfig;

    public final JsonConverter deserializer;

    public EditorialConfigDependencies(
            RemoteConfigStore remoteConfig,
            JsonConverter deserializer
    ) {
        this.remoteConfig = remoteConfig;
        this.deserializer = deserializer;
    }
}
