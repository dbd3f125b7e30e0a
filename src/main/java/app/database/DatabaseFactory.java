/*
 * Builds an AppDatabase for the database name the caller passes in.
 */
package app.database;

public interface DatabaseFactory {
    AppDatabase create(String name);
}
