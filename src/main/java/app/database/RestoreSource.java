package app.database;

/**
 * Where the database learns about a restore in progress: the callbacks to tell once its files are
 * replaced.
 */
public interface RestoreSource {
    RestoreCallbacks getCallbacks();
}
