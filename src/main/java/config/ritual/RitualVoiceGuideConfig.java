/*
 * Names the config key config_play_ritual_voice_guide and declares a raw Map as the value type for
 * the ConfigProvider base. The public constructor hands the remote store and JSON converter to the
 * base, and the protected one passes null for both.
 */
package config.ritual;

import app.config4.ConfigProvider;

import java.util.Map;

public final class RitualVoiceGuideConfig extends ConfigProvider<Map> {

  protected RitualVoiceGuideConfig() {
    super(null, null);
  }

  public RitualVoiceGuideConfig(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
    super(remoteConfig, serializer);
  }

  @Override
  public String configKey() {
    return "config_play_ritual_voice_guide";
  }

  @Override
  public Class<Map> valueClass() {
    return Map.class;
  }
}
