/*
 * Bundles the remote config store, the JSON converter and the challenge picture provider. Each is
 * set once in the constructor and exposed as a final field for code that reads challenge picture
 * settings.
 */
package app.challenge.picture;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.util.JsonConverter;

/** Challenge picture configuration read from remote config, with the picture provider. */
public final class ChallengePictureConfig {
    public final RemoteConfigStore remoteConfigStore;
    public final JsonConverter jsonConverter;
    public final ChallengePictureProvider challengePictureProvider;

    public ChallengePictureConfig(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter, ChallengePictureProvider challengePictureProvider) {
        this.remoteConfigStore = remoteConfigStore;
        this.jsonConverter = jsonConverter;
        this.challengePictureProvider = challengePictureProvider;
    }
}
