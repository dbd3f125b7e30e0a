/*
 * Holds a storage together with three collaborators, typed NowSource, LanguageSettingsScreen and
 * LanguageManager, so they can be injected as one object. It has no behavior.
 */
package app.storage2;

import app.datetime.NowSource;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;

public final class StorageDependencies {

  public final BaseStorage storage;

  public final NowSource analytics;

  public final LanguageSettingsScreen settings;

  public final LanguageManager remoteConfig;

  public StorageDependencies(BaseStorage storage,
                             NowSource analytics,
                             LanguageSettingsScreen settings,
                             LanguageManager remoteConfig) {
    this.storage = storage;
    this.analytics = analytics;
    this.settings = settings;
    this.remoteConfig = remoteConfig;
  }

}
