/*
 * Gives the generic ConfigProvider its value class and the key "config_challenge_list" for the
 * challenge list config. The remote store and JSON converter are passed straight to the
 * superclass.
 */
package app.challenge2;

import co.sylavik.shared.feature.challenge.list.data.ChallengeListConfigJson;
import app.config4.ConfigProvider;

public final class ChallengeListConfigSource extends ConfigProvider<ChallengeListConfigJson> {
    @Override
    public final Class<ChallengeListConfigJson> valueClass() {
        return ChallengeListConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_challenge_list";
    }

    /**
     * Passes null for both the store and the converter, so this instance has neither dependency.
     */
    protected ChallengeListConfigSource() {
        super(null, null);
    }

    public ChallengeListConfigSource(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
