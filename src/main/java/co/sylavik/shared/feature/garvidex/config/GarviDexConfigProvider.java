package co.sylavik.shared.feature.garvidex.config;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.feature.garvidex.config.data.model.GarviDexConfigJson;
import co.sylavik.shared.util.JsonConverter;

/**
 * Provides the trainings' config (the category the downloaded trainings are listed under and its
 * call to action), parsed as GarviDexConfigJson and read under the key "config_garvidex".
 */
public final class GarviDexConfigProvider extends ConfigProvider<GarviDexConfigJson> {
    public GarviDexConfigProvider(RemoteConfigStore remoteConfig, JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public String configKey() {
        return "config_garvidex";
    }

    @Override
    public Class<GarviDexConfigJson> valueClass() {
        return GarviDexConfigJson.class;
    }
}
