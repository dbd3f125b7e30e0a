/*
 * Describes the remote tab badge setting: the key it is read under and the class its value is
 * converted into for the badge providers.
 */
package co.sylavik.shared.mvp.tabs.badge;

import app.config4.ConfigProvider;

public final class TabBadgeConfigDefinition  extends ConfigProvider<TabBadgeConfigs> {
    /**
     * Default constructor
     */
    protected TabBadgeConfigDefinition() {
        // Creates an instance with no remote store and no serializer.
        super(null, null);
    }

    public TabBadgeConfigDefinition(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public Class<TabBadgeConfigs> valueClass() {
        return TabBadgeConfigs.class;
    }

    @Override
    public String configKey() {
        return "config_tab_badges";
    }
}
