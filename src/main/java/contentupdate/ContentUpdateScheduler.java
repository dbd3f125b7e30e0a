package contentupdate;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import co.sylavik.app.work.worker.UpdateContentWorker;
import tasks.Task;

/**
 * Enqueues the content update worker: after 20 seconds, on an unmetered network, and only when no
 * worker with the tag is already queued or running. scheduled lets the caller do this once per
 * instance.
 */
public final class ContentUpdateScheduler {

    public static final String WORK_TAG = "UpdateContentWorkerTag";

    public final WorkManager workManager;
    public boolean scheduled;

    @Inject
    public ContentUpdateScheduler(Context context) {
        this.workManager = WorkManager.getInstance(context);
    }

    /**
     * The check and the enqueue run in the background. The task fails if the work infos cannot be
     * read.
     */
    public Task<Void> schedule() {
        return Task.callInBackground(() -> {
            List<WorkInfo> infos = workManager.getWorkInfosByTag(WORK_TAG).get();
            for (WorkInfo info : infos) {
                WorkInfo.State state = info.getState();
                if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                    return null;
                }
            }
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UpdateContentWorker.class)
                    .setConstraints(constraints)
                    .setInitialDelay(20L, TimeUnit.SECONDS)
                    .addTag(WORK_TAG)
                    .build();
            workManager.enqueue(request);
            return null;
        });
    }
}
