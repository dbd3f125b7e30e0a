/*
 * Gives the ConfigProvider base one fixed key and value class for the circle setup wizard config.
 * The public constructor passes the remote config store and JSON converter on to it.
 */
package app.torsabex;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.circles.createcircle.rc.TorsaBexWizardConfigJson;

/**
 * Pairs the key "config_circle_setup_wizard" with TorsaBexWizardConfigJson, the class its value
 * is read as.
 */
public final class TorsaBexWizardConfigDescriptor extends ConfigProvider<TorsaBexWizardConfigJson> {
    @Override
    public final Class<TorsaBexWizardConfigJson> valueClass() {
        return TorsaBexWizardConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_circle_setup_wizard";
    }

    /**
     * Passes null for both the store and the converter.
     */
    protected TorsaBexWizardConfigDescriptor() {
        super(null, null);
    }

    public TorsaBexWizardConfigDescriptor(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
