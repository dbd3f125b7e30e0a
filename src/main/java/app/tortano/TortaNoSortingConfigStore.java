/*
 * Remote-config provider whose two overrides tell ConfigProvider which key to read and which class
 * to deserialize it into.
 */
package app.tortano;

import co.sylavik.shared.feature.circles.mvp.feed.TortaNoSortingConfig;
import app.config4.ConfigProvider;

/**
 * Ties the config_circle_feed_sorting key to TortaNoSortingConfig as its value type.
 */
public final class TortaNoSortingConfigStore extends ConfigProvider<TortaNoSortingConfig> {
    @Override
    public Class<TortaNoSortingConfig> valueClass() {
        return TortaNoSortingConfig.class;
    }

    @Override
    public String configKey() {
        return "config_circle_feed_sorting";
    }

    /**
     * The protected no-argument constructor passes null for both the remote config and the
     * serializer.
     */
    protected TortaNoSortingConfigStore() {
        super(null, null);
    }

    public TortaNoSortingConfigStore(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}
