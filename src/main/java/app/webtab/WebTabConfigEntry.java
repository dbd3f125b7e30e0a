/*
 * Typed remote-config entry for the web tab that binds the key config_web_tab to the WebTabConfig
 * class. The remote store and JSON converter given to the public constructor are passed on to
 * ConfigProvider.
 */
package app.webtab;

import app.config4.ConfigProvider;

import co.sylavik.shared.mvp.web.config.WebTabConfig;

public final class WebTabConfigEntry extends ConfigProvider<WebTabConfig> {

    @Override
    public String configKey() {
        return "config_web_tab";
    }

    @Override
    public Class<WebTabConfig> valueClass() {
        return WebTabConfig.class;
    }

    protected WebTabConfigEntry() {
        super(null, null);
    }

    public WebTabConfigEntry(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
