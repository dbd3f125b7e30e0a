package app.scheduling;

import android.content.Context;

import androidx.work.Data;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import app.jobstore.ScheduledJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Reads the push notifications scheduled through WorkManager (the unfinished work tagged
 * "PushNotificationWorkerTag") from its database. Queries the database, so callers must run off
 * the main thread.
 */
public final class ScheduledJobReader {
    public static final String PUSH_NOTIFICATION_TAG = "PushNotificationWorkerTag";

    public final Context context;

    public ScheduledJobReader(Context context) {
        this.context = context;
    }

    private WorkSpecDao workSpecDao() {
        return WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao();
    }

    /** The pending scheduled pushes, in database order. */
    public List<ScheduledJob> getScheduledJobs() {
        WorkSpecDao dao = workSpecDao();
        List<ScheduledJob> jobs = new ArrayList<>();
        for (String id : dao.getUnfinishedWorkWithTag(PUSH_NOTIFICATION_TAG)) {
            WorkSpec workSpec = dao.getWorkSpec(id);
            if (workSpec != null) {
                jobs.add(new ScheduledJob(workSpec.id, workSpec.calculateNextRunTime()));
            }
        }
        return jobs;
    }

    /** The input of the job with this id as strings, or null when there is no such job. */
    public Map<String, String> getExtras(String id) {
        WorkSpec workSpec = workSpecDao().getWorkSpec(id);
        if (workSpec == null) {
            return null;
        }
        Data input = workSpec.input;
        Map<String, String> extras = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.getKeyValueMap().entrySet()) {
            extras.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return extras;
    }

    public static DateTime getScheduledTime(ScheduledJob job) {
        return new DateTime(job.nextRunTimeMillis);
    }
}
