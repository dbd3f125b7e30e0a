package migration;

import app.database.AppDatabase;

/**
 * The version 85 check of AppDatabase.onUpgrade: whether this install is one of the users the
 * SQL batch 19 is for. The test is not part of this source, so no install counts as affected.
 */
public final class Migration85AffectedUsersOnly {
    private Migration85AffectedUsersOnly() {
    }

    public static boolean runAffectedUsersMigration(AppDatabase database) {
        return false;
    }
}
