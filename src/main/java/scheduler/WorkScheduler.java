package scheduler;

import androidx.work.WorkManager;

/** Hands out the WorkManager that background work (such as a backup restore) is enqueued on. */
public class WorkScheduler {
    public final WorkManager workManager;

    public WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
    }

    public WorkManager getWorkManager() {
        return workManager;
    }
}
