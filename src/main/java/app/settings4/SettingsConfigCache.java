/*
 * Binds ConfigProvider to the settings configuration: values of type SettingsConfigJson under the
 * key "config_settings", with the store and converter passed on to the superclass.
 */
package app.settings4;

import app.config4.ConfigProvider;

import co.sylavik.shared.mvp.setting.data.model.SettingsConfigJson;

public final class SettingsConfigCache extends ConfigProvider<SettingsConfigJson> {
    @Override
    public final Class<SettingsConfigJson> valueClass() {
        return SettingsConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_settings";
    }

    protected SettingsConfigCache() {
        super(null, null);
    }

    public SettingsConfigCache(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
