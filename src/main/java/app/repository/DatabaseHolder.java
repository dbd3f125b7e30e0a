/*
 * Wraps one AppDatabase reference, fixed at construction.
 */
package app.repository;

import app.database.AppDatabase;

public final class DatabaseHolder {

    public final AppDatabase database;

    public DatabaseHolder(AppDatabase database) {
        this.database = database;
    }
}
