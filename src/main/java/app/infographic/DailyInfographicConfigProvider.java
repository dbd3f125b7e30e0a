/*
 * Ties DailyInfographicConfig to the remote config key "config_daily_infographic": the
 * ConfigProvider base gets the remote store and the JSON converter through the constructor, and
 * the value class and key through the two overrides.
 */
package app.infographic;

import app.config4.ConfigProvider;
import co.sylavik.shared.mvp.widget.infographic.domain.DailyInfographicConfig;

public final class DailyInfographicConfigProvider extends ConfigProvider<DailyInfographicConfig> {
    @Override
    public final Class<DailyInfographicConfig> valueClass() {
        return DailyInfographicConfig.class;
    }

    public DailyInfographicConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public final String configKey() {
        return "config_daily_infographic";
    }
}
