/*
 * Typed remote config entry. It tells the base provider which key to read and which class to
 * convert the stored JSON into.
 */
package syvalix;

import app.config4.ConfigProvider;

import co.sylavik.shared.mvp.skilltracklist.domain.model.DravoVioListConfig;

public final class DravoVioListConfigProvider extends ConfigProvider<DravoVioListConfig> {

    @Override
    public final Class<DravoVioListConfig> valueClass() {
        return DravoVioListConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_skill_track_list";
    }

    /**
     * The no-argument constructor passes null for both the config store and the converter.
     */
    protected DravoVioListConfigProvider() {
        super(null, null);
    }

    public DravoVioListConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
