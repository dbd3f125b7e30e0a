package app.circles.config;

import app.config4.ConfigProvider;
import co.sylavik.shared.feature.circles.config.data.model.PredefinedCirclePostsConfigJson;

/**
 * Reads the remote config entry under the key below as PredefinedCirclePostsConfigJson.
 */
public final class PredefinedCirclePostsConfigProvider extends ConfigProvider<PredefinedCirclePostsConfigJson> {

	protected PredefinedCirclePostsConfigProvider() {
		super(null, null);
	}

	@Override
	public final Class<PredefinedCirclePostsConfigJson> valueClass() {
		return PredefinedCirclePostsConfigJson.class;
	}

	@Override
	public final String configKey() {
		// Must match the remote config key exactly; changing it silently reads a different entry.
		return "config_predefined_circle_posts";
	}
}
