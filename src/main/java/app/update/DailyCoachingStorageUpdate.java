/*
 * One-off update task that moves daily coaching key-value rows stored under the name BackupManager
 * to a new storage name. It reads the matching rows into a list and closes the cursor before
 * writing anything. It then calls hideError on the supplied screen, rewrites each row's name and
 * persists it. A row that fails to persist is deleted, since the log treats it as a key that
 * already exists under the new name. Last, the preferences storage is reloaded when it is an
 * AsyncMapStorage.
 */
package app.update;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.KeyValueStorage;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;

import app.database.AppDatabase;

import app.language.LanguageSettingsScreen;

import com.yahoo.squidb.sql.Query;

import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class DailyCoachingStorageUpdate implements UpdateTask {

  public final Supplier<AppDatabase> databaseProvider;
  public final Supplier<LanguageSettingsScreen> dailyCoachingProvider;
  public final Supplier<BaseStorage> preferencesProvider;

  public DailyCoachingStorageUpdate(Supplier<AppDatabase> database, Supplier<LanguageSettingsScreen> dailyCoaching,
      Supplier<BaseStorage> storage) {
    this.databaseProvider = database;
    this.dailyCoachingProvider = dailyCoaching;
    this.preferencesProvider = storage;
  }

  @Override public void execute() throws Exception {
    Ln.i(T, "Running update "+T);
    final Query sort = Query.select(KeyValueStorage.columns);
    sort.where(KeyValueStorage.nameProperty.eq("BackupManager"));
    final AppDatabase database = databaseProvider.get();
    final SquidCursor cursor = database.query(KeyValueStorage.class, sort);
    final ArrayList<KeyValueStorage> items = new ArrayList<>();
    try {
      while (cursor.moveToNext()) {
        final KeyValueStorage item = new KeyValueStorage();
        item.readPropertiesFromCursor(cursor);
        // Keys must start with daily_coaching_; the name check repeats the query's own filter.
        if (item.getKvsKey().startsWith("daily_coaching_") && item.get(KeyValueStorage.nameProperty).equals("BackupManager")) {
          items.add(item);
        }
      }
    } finally {
      cursor.close();
    }

    // With no matching rows, hideError, the writes and the reload are all skipped.
    if(items.isEmpty()){
      return;
    }

    dailyCoachingProvider.get().hideError();

    for(KeyValueStorage item : items){
      item.set(KeyValueStorage.nameProperty, "co.thefab.mind");
      try {
        database.persist(item);
      }catch(Exception e){
        database.delete(KeyValueStorage.class, item.getRowId());
        Ln.w(T, "Cannot migrate %s key, app already created a new one", item.getKvsKey());
      }
    }

    final Supplier<BaseStorage> preferencesProvider = this.preferencesProvider;
    if (preferencesProvider.get() instanceof AsyncMapStorage) {
      ((AsyncMapStorage)preferencesProvider.get()).load();
    }
  }

  private static String T = "Update12FixDailyCoachingStorage";
}
