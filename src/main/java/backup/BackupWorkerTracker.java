package backup;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import co.sylavik.app.work.worker.BackupWorker;
import co.sylavik.shared.Ln;

import java.util.concurrent.TimeUnit;

/**
 * The backup workers scheduled in WorkManager under the backupWorkerTag tag: prefs counts them,
 * clearWorkers cancels them and rescheduleWorker schedules the daily one again.
 */
public final class BackupWorkerTracker {
    public static final String TAG = "backupWorkerTag";

    /** Counts the unfinished works scheduled under a tag. */
    public static final class WorkCounts {
        public final Context context;

        public WorkCounts(Context context) {
            this.context = context;
        }

        public int getInt(String tag) {
            try {
                int count = 0;
                for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(tag).get()) {
                    if (!info.getState().isFinished()) {
                        count++;
                    }
                }
                return count;
            } catch (Exception e) {
                Ln.e("BackupWorkerTracker", e, "Cannot count the works tagged %s", tag);
                return 0;
            }
        }
    }

    public final Context context;
    public final WorkCounts prefs;

    public BackupWorkerTracker(Context context) {
        this.context = context;
        this.prefs = new WorkCounts(context);
    }

    public void clearWorkers() {
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG);
    }

    /** Schedules the backup once a day, replacing any earlier schedule. */
    public void rescheduleWorker() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BackupWorker.class, 1, TimeUnit.DAYS)
                .addTag(TAG)
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, request);
    }
}
