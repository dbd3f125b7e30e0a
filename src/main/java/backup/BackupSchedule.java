package backup;

import app.dailycheck.OperationPool;
import app.storage2.UserStorage;
import auth.UserAuthManager;

/**
 * The backup timer's operation pool: a signed-in premium user gets the daily backup worker
 * scheduled; for anyone else the scheduled backup workers are cancelled.
 */
public final class BackupSchedule implements OperationPool {
    public final BackupWorkerTracker tracker;
    public final UserStorage userStorage;
    public final UserAuthManager userAuthManager;

    public BackupSchedule(BackupWorkerTracker tracker, UserStorage userStorage, UserAuthManager userAuthManager) {
        this.tracker = tracker;
        this.userStorage = userStorage;
        this.userAuthManager = userAuthManager;
    }

    @Override
    public void run() {
        if (userStorage.isPremium() && userAuthManager.isAuthenticated()) {
            tracker.rescheduleWorker();
        } else {
            tracker.clearWorkers();
        }
    }
}
