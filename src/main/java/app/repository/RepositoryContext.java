/*
 * Bundles an AppDatabase with a NowSource clock; both are fixed at construction.
 */
package app.repository;

import app.database.AppDatabase;
import app.datetime.NowSource;

public final class RepositoryContext {
    public final AppDatabase database;
    public final NowSource clock;

    public RepositoryContext(AppDatabase database, NowSource clock) {
        this.database = database;
        this.clock = clock;
    }
}
