/*
 * Typed config provider that reads the config_host_live_challenge key into SoldeRexConfigJson
 * through the base ConfigProvider.
 */
package solderex;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.sydetor.config.data.SoldeRexConfigJson;

/**
 * Supplies the host live challenge config, parsed into SoldeRexConfigJson.
 */
public final class SoldeRexConfigProvider extends ConfigProvider<SoldeRexConfigJson> {
    @Override
    public final Class<SoldeRexConfigJson> valueClass() {
        return SoldeRexConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_host_live_challenge";
    }

    /**
     * Meant for subclasses only. It passes a null store and a null converter to the base class.
     */
    protected SoldeRexConfigProvider() {
        super(null, null);
    }

    /**
     * Forwards the store and the serializer unchanged.
     */
    public SoldeRexConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
