package migration;

import app.database.LocalizedQueries;

/**
 * Numbered SQL batch of AppDatabase.onUpgrade. The statements of the batches are not part of
 * this source, so each batch runs empty (the LocalizedQueries defaults).
 */
public final class SqlMigration extends LocalizedQueries {
    public final int number;

    public SqlMigration(int number) {
        this.number = number;
    }
}
