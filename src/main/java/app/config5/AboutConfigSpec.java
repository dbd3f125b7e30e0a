/*
 * Ties the generic ConfigProvider to the about screen: valueClass names AboutScreenConfig as the
 * target type and configKey returns the fixed key config_about, while the constructor passes the
 * remote store and JSON converter unchanged to the base class.
 */
package app.config5;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

import co.sylavik.shared.data.about.AboutScreenConfig;

/**
 * {@link ConfigProvider} for the about screen config.
 */
public final class AboutConfigSpec extends ConfigProvider<AboutScreenConfig> {

    @Override
    public final Class<AboutScreenConfig> valueClass() {
        return AboutScreenConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_about";
    }

    public AboutConfigSpec(RemoteConfigStore remoteConfig, JsonConverter converter) {
        super(remoteConfig, converter);
    }
}
