/*
 * Binds the remote config key "config_predefined_circle_covers" to
 * PredefinedCircleCoversConfigJson, the class its value is read as. The public constructor passes
 * the config store and JSON converter to the ConfigProvider base.
 */
package app.torsabex;

import app.config4.ConfigProvider;

import co.sylavik.shared.feature.circles.createcircle.rc.PredefinedCircleCoversConfigJson;

public final class PredefinedCircleCoversConfigDescriptor extends ConfigProvider<PredefinedCircleCoversConfigJson> {
    @Override
    public final Class<PredefinedCircleCoversConfigJson> valueClass() {
        return PredefinedCircleCoversConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_predefined_circle_covers";
    }

    /**
     * Passes null for both the store and the converter.
     */
    protected PredefinedCircleCoversConfigDescriptor() {
        super(null, null);
    }

    public PredefinedCircleCoversConfigDescriptor(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
