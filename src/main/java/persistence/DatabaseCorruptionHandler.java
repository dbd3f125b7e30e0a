package persistence;

import android.database.DatabaseErrorHandler;

/** What the app does when SQLite reports the database file corrupt (DatabaseInitFactory hands it to AppDatabase). */
public interface DatabaseCorruptionHandler extends DatabaseErrorHandler {
}
