/*
 * Builds AsyncMapStorage objects that share one AppDatabase and the executor taken from a
 * ThreadPoolHolder.
 */
package app.storage2;

import app.database.AppDatabase;
import app.language.LanguageSettingsScreen;

import java.util.concurrent.ThreadPoolExecutor;

public final class StorageFactoryImpl implements StorageFactory {

  public final ThreadPoolExecutor executor;

  public final AppDatabase client;

  public final LanguageSettingsScreen initializer;

  public StorageFactoryImpl(AppDatabase client,
                      LanguageSettingsScreen initializer,
                      ThreadPoolHolder executor) {
    this.client = client;
    this.initializer = initializer;
    this.executor = executor.executor;
  }

  @Override
  public AsyncMapStorage getDefaultStorage() {
    initializer.hideError();
    return new AsyncMapStorage("co.thefab.mind",
        client,
        executor);
  }

  /**
   * Each call returns a new instance that starts its own load, so callers wanting one instance per
   * name keep it themselves, as TodayPlanHolder and SyncFlags do.
   */
  @Override
  public AsyncMapStorage get(String name) {
    return new AsyncMapStorage(name,
        client,
        executor);
  }

}
