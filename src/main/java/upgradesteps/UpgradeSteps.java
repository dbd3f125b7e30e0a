package upgradesteps;

import app.database.AppDatabase;

/**
 * Numbered schema steps of AppDatabase.onUpgrade. What each step changes is not part of this
 * source, so apply changes nothing; the tables and columns of the current version come from
 * AppDatabase.getTables on a new database.
 */
public final class UpgradeSteps {
    private UpgradeSteps() {
    }

    public static void apply(int step, AppDatabase database) {
    }
}
