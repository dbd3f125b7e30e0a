package upgradesteps;

import app.database.AppDatabase;

/**
 * The third series of numbered schema steps of AppDatabase.onUpgrade. What each step changes is
 * not part of this source, so apply changes nothing.
 */
public final class UpgradeActions {
    private UpgradeActions() {
    }

    public static void apply(int step, AppDatabase database) {
    }
}
