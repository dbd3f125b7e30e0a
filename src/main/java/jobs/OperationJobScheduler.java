package jobs;

import app.work.NotificationRepository;
import co.sylavik.shared.operation.base.OperationExecutor;

/** Runs an operation executor's queue as WorkManager work tagged with jobTag (OperationWorkerFactory picks the executor by that tag). */
public final class OperationJobScheduler {
    public final OperationExecutor executor;
    public final NotificationRepository notificationRepository;
    public final String jobTag;

    public OperationJobScheduler(OperationExecutor executor, NotificationRepository notificationRepository, String jobTag) {
        this.executor = executor;
        this.notificationRepository = notificationRepository;
        this.jobTag = jobTag;
    }
}
