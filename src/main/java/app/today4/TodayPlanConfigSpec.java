/*
 * Reads the Today plan configuration, stored under "config_today_plan", as a TodayPlanConfigJson
 * using the remote config store and JSON converter.
 */
package app.today4;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import co.sylavik.shared.mvp.main.today.config.model.TodayPlanConfigJson;
import co.sylavik.shared.util.JsonConverter;

public final class TodayPlanConfigSpec extends ConfigProvider<TodayPlanConfigJson> {
  @Override public final Class<TodayPlanConfigJson> valueClass() {
    return TodayPlanConfigJson.class;
  }

  @Override public final String configKey() {
    return "config_today_plan";
  }

  /**
   * The protected no-argument constructor passes null for both the store and the converter.
   */
  protected TodayPlanConfigSpec() {
    super(null, null);
  }

  public TodayPlanConfigSpec(RemoteConfigStore remoteStore, JsonConverter converter) {
    super(remoteStore, converter);
  }
}
