/*
 * Binds the remote config key "config_manage_subscription" to ManageSubscriptionConfig, the class
 * its value is read as, and passes the config store and JSON converter from the public constructor
 * to the ConfigProvider base.
 */
package app.configs;

import app.config4.ConfigProvider;

import co.sylavik.shared.data.ManageSubscriptionConfig;

public final class ManageSubscriptionConfigDescriptor extends ConfigProvider<ManageSubscriptionConfig> {
    @Override
    public final Class<ManageSubscriptionConfig> valueClass() {
        return ManageSubscriptionConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_manage_subscription";
    }

    /**
     * Passes null for both the store and the converter.
     */
    protected ManageSubscriptionConfigDescriptor() {
        super(null, null);
    }

    public ManageSubscriptionConfigDescriptor(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
