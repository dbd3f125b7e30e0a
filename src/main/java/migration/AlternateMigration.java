package migration;

import app.database.LocalizedQueries;

/**
 * SQL batch of AppDatabase.onUpgrade. Its statements are not part of this source, so it runs
 * empty (the LocalizedQueries defaults).
 */
public final class AlternateMigration extends LocalizedQueries {
}
