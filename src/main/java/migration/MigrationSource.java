package migration;

import app.database.LocalizedQueries;

/** Makes the SQL batch AppDatabase runs at its version 84 step, once the key-value table exists. */
public interface MigrationSource {
    LocalizedQueries create();
}
