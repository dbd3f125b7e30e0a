/*
 * Ties the remote config key config_coaching_series to GarviDexConfigJson for the ConfigProvider
 * base, built from a remote config store and a JSON converter.
 */
package co.sylavik.shared.feature.garvidex.config.data;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;

/**
 * Supplies the coaching series config (its category on the trainings list), parsed into
 * GarviDexConfigJson.
 */
public final class GarviDexConfigProvider extends ConfigProvider<GarviDexConfigJson> {
    /**
     * Must name the same class as the type argument GarviDexConfigJson.
     */
    @Override
    public final Class<GarviDexConfigJson> valueClass() {
        return GarviDexConfigJson.class;
    }

    @Override
    public final String configKey() {
        // The remote config entry this provider reads; changing it reads another entry.
        return "config_coaching_series";
    }

    public GarviDexConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
