/*
 * Reads an editorial Today configuration as EditorialTodayConfig. Unlike the fixed-key specs, its
 * key comes from the constructor, so one class can read several keys.
 */
package app.today4;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import co.sylavik.shared.ruleengine.data.editorial.EditorialTodayConfig;
import co.sylavik.shared.util.JsonConverter;

public final class EditorialTodayConfigSpec extends ConfigProvider<EditorialTodayConfig> {
  /**
   * The value passed in is returned unchanged by configKey().
   */
  public final String configKey;

  public EditorialTodayConfigSpec(RemoteConfigStore remoteStore, JsonConverter converter, String configKey) {
    super(remoteStore, converter);
    this.configKey = configKey;
  }

  @Override public final Class<EditorialTodayConfig> valueClass() {
    return EditorialTodayConfig.class;
  }

  @Override public final String configKey() {
    return configKey;
  }
}
