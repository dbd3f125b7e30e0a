package upgradetasks;

import app.database.AppDatabase;

/**
 * Numbered schema steps of AppDatabase.onUpgrade. What each step changes is not part of this
 * source, so apply changes nothing; the tables and columns of the current version come from
 * AppDatabase.getTables on a new database.
 */
public final class UpgradeTasks {
    private UpgradeTasks() {
    }

    public static void apply(int step, AppDatabase database) {
    }
}
