/*
 * Keeps UI state in a storage: JSON configs stored as strings and parsed through JsonConverter,
 * their show dates, and per-track flags keyed by a fixed name, "_" and the track id. Most config
 * getters throw IllegalStateException when the entry is empty, so a has... check should come
 * first; getTabTooltipConfig returns null instead. On unparseable JSON the tooltip and timed offer
 * getters delete their stored entries, so the bad payload is not parsed again. The MelviMex and
 * floating asset getters leave a bad payload in place and throw on each call.
 */
package app.storage2;

import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig;
import co.sylavik.shared.ruleengine.data.TabTooltipConfig;
import co.sylavik.shared.ruleengine.data.TimedOfferConfigJson;
import co.sylavik.shared.ruleengine.data.floatingasset.FloatingAssetConfigJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import home.items.TimedOfferItem;
import home.items.TimedOfferItemBase;

import org.joda.time.DateTime;

public final class UiStorage {

  public final BaseStorage storage;

  public final JsonConverter jsonParser;

  public UiStorage(BaseStorage storage, JsonConverter jsonParser) {
    this.storage = storage;
    this.jsonParser = jsonParser;
  }

  public MelviMexConfig getMelviMexConfig() {
    String configPayload = storage.getString("melviMex_Config", "");
    // A missing key and an empty stored string are treated alike, because the default passed in is
    // empty.
    if (StringUtils.isEmpty(configPayload)) {
      throw new IllegalStateException(
          "Call hasMelviMexConfig before obtaining the config.");
    } else {
      try {
        return jsonParser.deserialize(configPayload, MelviMexConfig.class);
      } catch (JSONStructureException | JSONValidationException e) {
        throw new IllegalStateException("Stored flat card config is unparseable.", e);
      }
    }
  }

  public FloatingAssetConfigJson getFloatingAssetConfig(String key) {
    // For example key "home" gives the storage key "floatingAsset_config_home";
    // hasFloatingAssetConfig builds the same key.
    String storageKey = Intrinsics.stringPlus("floatingAsset_config_", key);
    String configPayload = storage.getString(storageKey, "");
    if (StringUtils.isEmpty(configPayload)) {
      throw new IllegalStateException(
          "Call getFloatingAssetConfig before obtaining the config.");
    }
    try {
      return jsonParser.deserialize(configPayload, FloatingAssetConfigJson.class);
    } catch (JSONStructureException | JSONValidationException e) {
      throw new IllegalStateException("Stored floating asset config is unparseable.", e);
    }
  }

  public String getInterstitialScreenConfig() {
    String config = storage.getString("interstitial_screen_config", "");
    // This getter checks with isBlank, while the other getters use isEmpty.
    if (StringUtils.isBlank(config)) {
      throw new IllegalStateException("Call hasInterstitialScreenConfig before obtaining the config.");
    }
    return config;
  }

  /** The pending interstitial screen config JSON, or "" when none is stored. */
  public String getPendingConfigJson() {
    return storage.getString("interstitial_screen_config", "");
  }

  public TabTooltipConfig getTabTooltipConfig() {
    String configJson = storage.getString("tabTooltip_config", "");
    if (StringUtils.isBlank(configJson)) {
      return null;
    }

    try {
      return jsonParser.deserialize(configJson, TabTooltipConfig.class);
    } catch (JSONStructureException | JSONValidationException e) {
      // The bad entry is removed so later calls return null at once; the error is logged, not
      // thrown.
      this.storage.remove("tabTooltip_config");
      Ln.e("UiStorage", "Stored tab tooltip config is unparseable.", e);
      return null;
    }
  }

  public TimedOfferItem getTimedOfferConfig() {
    String configJson = storage.getString("timedOffer_config", "");
    if (StringUtils.isEmpty(configJson)) {
      throw new IllegalStateException(
          "Call hasTimedOffer before obtaining the config.");
    }

    try {
      TimedOfferConfigJson configDeserialized =
          jsonParser.deserialize(configJson, TimedOfferConfigJson.class);
      // Read only after the JSON has parsed. A missing date throws without clearing anything,
      // since only JSON exceptions are caught below, whereas a parse failure clears both keys
      // first.
      DateTime showDate = storage.getDateTime("timedOffer_showDate");
      if (showDate == null) {
        throw new IllegalStateException("Offer bubble show date is null.");
      }
      return TimedOfferItemBase.fromConfig(configDeserialized, showDate);
    } catch (JSONStructureException | JSONValidationException e) {
      clearTimedOfferConfig();
      throw new IllegalStateException("Stored offer bubble config is unparseable.", e);
    }
  }

  public boolean hasFloatingAssetConfig(String key) {
    String storageKey = Intrinsics.stringPlus("floatingAsset_config_", key);
    return storage.containsKey(storageKey);
  }

  /**
   * True only when both the config and its show date are stored; getTimedOfferConfig can still
   * fail if the config does not parse.
   */
  public boolean hasTimedOffer() {
    return storage.containsKey("timedOffer_config")
        && storage.containsKey("timedOffer_showDate");
  }

  /**
   * The key is "isCircleCoverSetupEnabled_" plus trackId, the same key setCircleCoverSetupEnabled
   * writes; a missing key reads as false.
   */
  public boolean isCircleCoverSetupEnabled(String trackId) {
    String key = "isCircleCoverSetupEnabled" + "_" + trackId;
    return storage.getBoolean(key, false);
  }

  public void clearInterstitialScreenConfig() {
    storage.remove("interstitial_screen_config");
    storage.remove("interstitial_screen_config_showDate");
  }

  public void clearTimedOfferConfig() {
    // Nothing is removed unless both keys exist, so a config stored without its date stays in
    // place.
    if (!hasTimedOffer()) {
      return;
    }
    storage.remove("timedOffer_config");
    storage.remove("timedOffer_showDate");
  }

  /**
   * Remove shown completed track.
   */
  public void clearShouldShowCompletedTrack(String trackId) {
    String key = "shouldShowCompletedTrack" +  "_" + trackId;
    storage.remove(key);
  }

  /** Records trackId as the track the user started last. */
  public void putStartedDravoVio(String trackId) {
    storage.putString("startedDravoVio", trackId);
  }

  public void setCircleCoverSetupEnabled(String trackId, boolean enabled) {
    String key = "isCircleCoverSetupEnabled" + "_" + trackId;
    storage.putBoolean(key, enabled);
  }

  public void setInterstitialScreenConfig(InterstitialScreenConfig config,
                                          DateTime showDate) {
    // Serialization happens before any write, so a failure leaves storage untouched. The config
    // and its date are then written as two separate puts.
    try {
      // Store interstitial config json to storage
      String configJson = jsonParser.serialize(config, InterstitialScreenConfig.class);
      storage.putString("interstitial_screen_config", configJson);
      storage.putDateTime("interstitial_screen_config_showDate", showDate);
    } catch (JSONStructureException e) {
      throw new IllegalStateException("Cannot serialize interstitial to be shown later.", e);
    }
  }

  /** Should show completed track for trackId. */
  public boolean shouldShowCompletedTrack(String trackId) {
    String key = "shouldShowCompletedTrack" +  "_" + trackId;
    // True only if the key exists and holds true; for example trackId "t1" reads
    // "shouldShowCompletedTrack_t1".
    return storage.containsKey(key) && storage.getBoolean("shouldShowCompletedTrack" + "_" + trackId, false);
  }

}
