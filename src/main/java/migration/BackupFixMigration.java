package migration;

import backup.BackupWorkerTracker;

/**
 * Update step that leaves exactly one scheduled backup worker where several were scheduled.
 */
public final class BackupFixMigration {
    public final BackupWorkerTracker tracker;

    public BackupFixMigration(BackupWorkerTracker tracker) {
        this.tracker = tracker;
    }
}
