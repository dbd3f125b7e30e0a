package app.zenrator;

import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;

import app.config4.ConfigProvider;

/**
 * Supplies the today-sections config, parsed as ZenraTorConfigJson from the value under
 * "config_today_sections".
 */
public final class ZenraTorConfigAdapter extends ConfigProvider<ZenraTorConfigJson> {
    @Override
    public final java.lang.Class<co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson> valueClass() {
        return co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson.class;
    }

    @Override
    public final java.lang.String configKey() {
        return "config_today_sections";
    }

    /**
     * Protected, so only subclasses or this package can create it.
     */
    protected ZenraTorConfigAdapter() {
        super(null, null);
    }

    /** The today sections' config from the remote config. */
    public ZenraTorConfigAdapter(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
