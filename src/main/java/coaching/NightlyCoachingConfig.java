/*
 * Configuration provider that reads a CoachingConfig from the remote config entry
 * config_nightly_coaching, using the injected remote config store and JSON converter. The
 * protected no-argument constructor hands null for both to the base class.
 */
package coaching;

import app.config4.ConfigProvider;
import co.sylavik.shared.data.CoachingConfig;

public final class NightlyCoachingConfig extends ConfigProvider<CoachingConfig> {
    @Override
    public final Class<CoachingConfig> valueClass() {
        return CoachingConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_nightly_coaching";
    }


    protected NightlyCoachingConfig() {
        super(null, null);
    }

    public NightlyCoachingConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
