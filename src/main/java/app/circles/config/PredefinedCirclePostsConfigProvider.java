/*
 * Ties the remote-config key "config_predefined_circle_posts" to the
 * PredefinedCirclePostsConfigJson type and hands the store and JSON converter to the
 * ConfigProvider base; unlike the circle-list provider it has only the two-argument constructor.
 */
package app.circles.config;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;
import co.sylavik.shared.feature.circles.config.data.model.PredefinedCirclePostsConfigJson;

public final class PredefinedCirclePostsConfigProvider extends ConfigProvider<PredefinedCirclePostsConfigJson> {

	public PredefinedCirclePostsConfigProvider(RemoteConfigStore remoteConfig, JsonConverter serializer) {
		super(remoteConfig, serializer);
	}

	@Override
	public final Class<PredefinedCirclePostsConfigJson> valueClass() {
		return PredefinedCirclePostsConfigJson.class;
	}

	@Override
	public final String configKey() {
		return "config_predefined_circle_posts";
	}
}
