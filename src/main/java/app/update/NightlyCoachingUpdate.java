/*
 * One-off update task that renames daily coaching key-value rows to their MORNING variants. Rows
 * whose key matches daily% are read into a list, and the cursor is closed before any write. Four
 * exact keys, and every key starting with dailyCoachingProgress_, get _MORNING appended; other
 * rows are left alone. Each renamed row is then persisted, and if that fails the row is deleted,
 * with the log treating it as a key the app already recreated. Finally, the daily and nightly
 * preferences storages are each reloaded when they are AsyncMapStorage instances.
 */
package app.update;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.KeyValueStorage;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;

import app.database.AppDatabase;

import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Query;

import app.storage2.AsyncMapStorage;
import app.storage2.BaseStorage;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class NightlyCoachingUpdate implements UpdateTask {

  public final Supplier<AppDatabase> databaseProvider;
  public final Supplier<BaseStorage> dailyPreferencesProvider;
  public final Supplier<BaseStorage> nightlyPreferencesProvider;

  public NightlyCoachingUpdate(Supplier<AppDatabase> database, Supplier<BaseStorage> dailyPreferencesProvider,
      Supplier<BaseStorage> nightlyPreferencesProvider) {
    this.databaseProvider = database;
    this.dailyPreferencesProvider = dailyPreferencesProvider;
    this.nightlyPreferencesProvider = nightlyPreferencesProvider;
  }

  @Override public void execute() throws Exception {
    final String T = "Update13NightlyCoaching";
    Ln.i(T, "Running update "+T);
    final Query sort = Query.select(KeyValueStorage.columns);
    // SQLite LIKE ignores ASCII case by default, so this matches both daily_coaching_ and
    // dailyCoachingProgress_ keys; the equals and startsWith checks below are case-sensitive and
    // pick the actual targets.
    sort.where(KeyValueStorage.kvsKeyProperty.like("daily%"));
    final AppDatabase database = this.databaseProvider.get();
    final SquidCursor cursor = database.query(KeyValueStorage.class, sort);
    final ArrayList<KeyValueStorage> items = new ArrayList<>();
    try {
      while (cursor.moveToNext()) {
        final KeyValueStorage item = new KeyValueStorage();
        item.readPropertiesFromCursor(cursor);
        // Existing daily coaching keys become the morning variants.
        if (item.getKvsKey().equals("daily_coaching_current_week_position")) {
          item.set(KeyValueStorage.kvsKeyProperty, "daily_coaching_current_week_position_MORNING");
          items.add(item);
        } else if (item.getKvsKey().equals("daily_coaching_next_week_position")) {
          item.set(KeyValueStorage.kvsKeyProperty, "daily_coaching_next_week_position_MORNING");
          items.add(item);
        } else if (item.getKvsKey().equals("daily_coaching_week_start_date")) {
          item.set(KeyValueStorage.kvsKeyProperty, "daily_coaching_week_start_date_MORNING");
          items.add(item);
        } else if (item.getKvsKey().equals("daily_coaching_notifications_enabled")) {
          item.set(KeyValueStorage.kvsKeyProperty, "daily_coaching_notifications_enabled_MORNING");
          items.add(item);
        } else if (item.getKvsKey().startsWith("dailyCoachingProgress_")) {
          item.set(KeyValueStorage.kvsKeyProperty, item.getKvsKey()+"_MORNING");
          items.add(item);
        }
      }
    } finally {
      cursor.close();
    }

    // Nothing renamed means no writes and no storage reloads.
    if(items.isEmpty()){
      return;
    }
    for(KeyValueStorage item : items){
      try {
        database.persist(item);
      }catch(Exception e){
        database.delete(KeyValueStorage.class, item.getRowId());
        Ln.w(T, "Cannot migrate %s key, app already created a new one", item.getKvsKey());
      }
    }

    {
      // Both storages are reloaded after the writes, each only if it is an AsyncMapStorage.
      final Supplier<BaseStorage> preferencesProvider = this.dailyPreferencesProvider;
      if (preferencesProvider.get() instanceof AsyncMapStorage) {
        ((AsyncMapStorage)preferencesProvider.get()).load();
      }
    }

    {
      final Supplier<BaseStorage> preferencesProvider = this.nightlyPreferencesProvider;
      if (preferencesProvider.get() instanceof AsyncMapStorage) {
        ((AsyncMapStorage)preferencesProvider.get()).load();
      }
    }
  }
}
