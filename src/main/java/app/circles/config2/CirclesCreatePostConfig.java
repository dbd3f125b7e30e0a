/*
 * Ties the config key config_circles_create_post to the CreatePostForCirclesConfig value class
 * through two ConfigProvider overrides. The constructors pass a remote config store and a JSON
 * converter to the base.
 */
package app.circles.config2;

import app.config4.ConfigProvider;
import co.sylavik.shared.feature.circles.createpost.data.model.CreatePostForCirclesConfig;

public final class CirclesCreatePostConfig extends ConfigProvider<CreatePostForCirclesConfig> {

    @Override
    public final Class<CreatePostForCirclesConfig> valueClass() {
        return CreatePostForCirclesConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_circles_create_post";
    }

    /**
     * Passes null for both store and converter; being protected, only subclasses or same-package
     * code can call it.
     */
    protected CirclesCreatePostConfig() {
        super(null, null);
    }

    public CirclesCreatePostConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
