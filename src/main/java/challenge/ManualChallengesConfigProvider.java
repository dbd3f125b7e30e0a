/*
 * Binds the generic config provider to the ManualChallengesJson type and the remote key
 * "config_manual_live_challenges". The public constructor passes the remote store and JSON
 * converter on to the base class.
 */
package challenge;

import co.sylavik.shared.feature.challenge.manual.data.ManualChallengesJson;

import app.config4.ConfigProvider;

public final class ManualChallengesConfigProvider extends ConfigProvider<ManualChallengesJson> {
    @Override
    public final Class<ManualChallengesJson> valueClass() {
        return ManualChallengesJson.class;
    }

    @Override
    public final String configKey() {
        return "config_manual_live_challenges";
    }

    /**
     * Passes null store and converter to the base.
     */
    protected ManualChallengesConfigProvider() {
        super(null, null);
    }

    public ManualChallengesConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
