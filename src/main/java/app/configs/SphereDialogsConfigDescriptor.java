/*
 * Binds the remote config key "config_sphere_dialogs_full" to SphereDialogsConfigMap, the class
 * its value is read as, and passes the config store and JSON converter from the public constructor
 * to the ConfigProvider base.
 */
package app.configs;

import app.config4.ConfigProvider;

import co.sylavik.shared.data.SphereDialogsConfigMap;

public final class SphereDialogsConfigDescriptor extends ConfigProvider<SphereDialogsConfigMap> {
    @Override
    public final Class<SphereDialogsConfigMap> valueClass() {
        return SphereDialogsConfigMap.class;
    }

    @Override
    public final String configKey() {
        return "config_sphere_dialogs_full";
    }

    /**
     * Passes null for both the store and the converter.
     */
    protected SphereDialogsConfigDescriptor() {
        super(null, null);
    }

    public SphereDialogsConfigDescriptor(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
