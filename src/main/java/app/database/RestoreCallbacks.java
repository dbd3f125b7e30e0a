package app.database;

/**
 * Told when a restore has replaced the database under the storages: they load their values again.
 */
public interface RestoreCallbacks {
    void resetBackupFiles();
}
