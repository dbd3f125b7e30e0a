/*
 * Binds the key config_circles_discover to the CirclesDiscoverConfigJson value class for
 * ConfigProvider. The public constructor passes the remote config store and JSON converter to the
 * base.
 */
package config;

import app.config4.ConfigProvider;
import co.sylavik.shared.feature.circles.discover.data.model.CirclesDiscoverConfigJson;

public final class CirclesDiscoverConfig extends ConfigProvider<CirclesDiscoverConfigJson> {
  @Override
  public final Class<CirclesDiscoverConfigJson> valueClass() {
    return CirclesDiscoverConfigJson.class;
  }

  @Override
  public final String configKey() {
    return "config_circles_discover";
  }

  /**
   * Leaves the base with neither a store nor a converter.
   */
  protected CirclesDiscoverConfig() {
    super(null, null);
  }

  public CirclesDiscoverConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
    super(remoteConfig, serializer);
  }
}
