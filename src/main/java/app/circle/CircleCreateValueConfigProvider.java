/*
 * Binds the key "config_circle_create_value_proposition" to the CircleCreateValueConfig type so
 * the inherited ConfigProvider can fetch and parse that value.
 */
package app.circle;

import co.sylavik.shared.feature.circles.mvp.createvalue.data.model.CircleCreateValueConfig;

import app.config4.ConfigProvider;

public final class CircleCreateValueConfigProvider extends ConfigProvider<CircleCreateValueConfig> {

    @Override
    public final Class<CircleCreateValueConfig> valueClass() {
        return CircleCreateValueConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_circle_create_value_proposition";
    }

    /**
     * Passes no store and no converter to the base, unlike the public constructor.
     */
    protected CircleCreateValueConfigProvider() {
        super(null, null);
    }

    public CircleCreateValueConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
