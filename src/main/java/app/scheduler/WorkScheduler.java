package app.scheduler;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Enqueues one-time work under a unique name, to run at a given time with the given input.
 */
public final class WorkScheduler {

    /** The work's input and the time it is due. */
    public static final class ScheduleParams {
        public final Map<String, Object> inputData;
        public final DateTime scheduleDate;

        public ScheduleParams(Map<String, Object> inputData, DateTime scheduleDate) {
            this.inputData = inputData;
            this.scheduleDate = scheduleDate;
        }
    }

    public final Context context;

    public WorkScheduler(Context context) {
        this.context = context;
    }

    public WorkManager getWorkManager() {
        return WorkManager.getInstance(context);
    }

    /** Replaces any work already enqueued under the name; a due time in the past runs at once. */
    public void enqueueUniqueWork(String workName, OneTimeWorkRequest.Builder requestBuilder, ScheduleParams params) {
        long delayMillis = Math.max(0L, params.scheduleDate.getMillis() - System.currentTimeMillis());
        requestBuilder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS);
        requestBuilder.setInputData(new Data.Builder().putAll(params.inputData).build());
        getWorkManager().enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, requestBuilder.build());
    }
}
