/*
 * Reads the central tab's JSON configuration, stored under "config_central_tab", as a
 * CentralTabConfigJson through the remote config store and JSON converter.
 */
package app.tabs2;

import app.config4.ConfigProvider;

import co.sylavik.shared.mvp.tabs.domain.model.CentralTabConfigJson;

public final class CentralTabConfigSpec extends ConfigProvider<CentralTabConfigJson> {
  @Override public final Class<CentralTabConfigJson> valueClass() {
    return CentralTabConfigJson.class;
  }

  @Override public final String configKey() {
    return "config_central_tab";
  }

  /**
   * The protected no-argument constructor passes null for both the store and the converter.
   */
  protected CentralTabConfigSpec() {
    super(null, null);
  }

  /** The central tab's config from the remote config. */
  public CentralTabConfigSpec(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
    super(remoteConfig, serializer);
  }
}
