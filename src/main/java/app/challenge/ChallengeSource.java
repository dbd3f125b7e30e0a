package app.challenge;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

/** Challenge configuration read from remote config. */
public final class ChallengeSource {
    public final RemoteConfigStore remoteConfigStore;
    public final JsonConverter jsonConverter;

    public ChallengeSource(RemoteConfigStore remoteConfigStore, JsonConverter jsonConverter) {
        this.remoteConfigStore = remoteConfigStore;
        this.jsonConverter = jsonConverter;
    }
}
