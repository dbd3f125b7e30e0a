package scheduling;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import co.sylavik.app.work.worker.DailyCheckWorker;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Schedules the daily check through WorkManager: one unique DailyCheckWorker run at the start of
 * the next day. The worker schedules the next one when it has run.
 */
public class DailyCheckWorkManager {

    public static final String WORK_NAME = "DailyCheckWorkerTag";

    private final Context context;

    public DailyCheckWorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * replace: a check already pending is replaced by the new one; otherwise it is kept.
     */
    public void schedule(boolean replace) {
        DateTime now = DateTime.now();
        long delayMillis = now.plusDays(1).withTimeAtStartOfDay().getMillis() - now.getMillis();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DailyCheckWorker.class)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .addTag(WORK_NAME)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME,
                replace ? ExistingWorkPolicy.REPLACE : ExistingWorkPolicy.KEEP, request);
    }
}
