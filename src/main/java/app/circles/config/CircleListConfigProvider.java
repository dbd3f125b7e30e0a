/*
 * Ties the remote-config key "config_circles" to the CircleListRemoteConfigJson type and hands the
 * store and JSON converter to the ConfigProvider base.
 */
package app.circles.config;

import app.config4.ConfigProvider;
import co.sylavik.shared.feature.circles.config.data.model.CircleListRemoteConfigJson;

public final class CircleListConfigProvider extends ConfigProvider<CircleListRemoteConfigJson> {

	/**
	 * Passes null for both the store and the converter, so an instance built this way holds
	 * neither.
	 */
	protected CircleListConfigProvider() {
		super(null, null);
	}

	public CircleListConfigProvider(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
		super(remoteConfig, serializer);
	}

	@Override
	public final Class<CircleListRemoteConfigJson> valueClass() {
		return CircleListRemoteConfigJson.class;
	}

	@Override
	public final String configKey() {
		return "config_circles";
	}
}
