package jobs;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import app.onboarding3.OnboardingTask;
import app.presenter.feature.SkillLevelBackgroundCall;
import app.work.NotificationRepository;
import co.sylavik.app.work.worker.OperationWorker;
import co.sylavik.shared.operation.OperationHolder;
import co.sylavik.shared.operation.base.OperationExecutor;

import tasks.Task;

/**
 * Runs an operation executor's queue as WorkManager work tagged with jobTag (OperationWorkerFactory
 * picks the executor by that tag); one of the operation queue's holders.
 */
public final class OperationJobScheduler implements OperationHolder {
    public final OperationExecutor executor;
    public final NotificationRepository notificationRepository;
    public final String jobTag;

    public OperationJobScheduler(OperationExecutor executor, NotificationRepository notificationRepository, String jobTag) {
        this.executor = executor;
        this.notificationRepository = notificationRepository;
        this.jobTag = jobTag;
    }

    /** Stops the executor's run and removes its pending work; the queue is read again from the store. */
    @Override
    public void reset() {
        notificationRepository.getWorkManager().cancelUniqueWork(jobTag);
        Task.callInBackground(new SkillLevelBackgroundCall(executor, 5)).continueWith(new OnboardingTask(executor, 21));
    }

    /** Runs the executor now, in the background, until no operation of its kind is left. */
    @Override
    public Task<Void> runAll() {
        return Task.callInBackground(() -> {
            executor.execute();
            return null;
        });
    }

    /**
     * Enqueues the work that runs the executor, after any run of it already queued, so that an
     * operation stored while it runs is taken by the next run.
     */
    @Override
    public void start() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OperationWorker.class)
                .setInputData(new Data.Builder().putString("JOB_TAG", jobTag).build())
                .build();
        notificationRepository.getWorkManager().enqueueUniqueWork(jobTag, ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }
}
