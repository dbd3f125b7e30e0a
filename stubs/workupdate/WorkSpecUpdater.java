// Stand-in for WorkManager's private WorkerUpdater.updateWorkImpl (work-runtime 2.8): applies a new
// spec to an existing work in place, keeping its state and bumping its generation.
package workupdate;

import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.List;
import java.util.Set;

public final class WorkSpecUpdater {
    private WorkSpecUpdater() {
    }

    /**
     * Returns nothing in this stub, so callers cannot tell a skipped update of finished work from
     * an applied one, unlike WorkManager's updateWorkImpl, which reports whether the update was
     * not applied, applied immediately or applied for the next run.
     */
    public static void updateWork(Processor processor, WorkDatabase workDatabase, Configuration configuration,
            List<Scheduler> schedulers, WorkSpec newWorkSpec, Set<String> tags) {
        String id = newWorkSpec.id;
        WorkSpec old = workDatabase.workSpecDao().getWorkSpec(id);
        if (old == null) {
            throw new IllegalArgumentException("Worker with " + id + " doesn't exist");
        }
        if (old.state.isFinished()) {
            return;
        }
        if (old.isPeriodic() != newWorkSpec.isPeriodic()) {
            throw new UnsupportedOperationException("Can't update " + (old.isPeriodic() ? "Periodic" : "OneTime")
                    + " Worker to " + (newWorkSpec.isPeriodic() ? "Periodic" : "OneTime")
                    + " Worker. Update operation must preserve worker's type.");
        }
        boolean enqueued = processor.isEnqueued(id);
        if (!enqueued) {
            for (Scheduler scheduler : schedulers) {
                scheduler.cancel(id);
            }
        }
        workDatabase.runInTransaction(() -> {
            WorkSpecDao dao = workDatabase.workSpecDao();
            WorkSpec updated = new WorkSpec(id, old.state, newWorkSpec.workerClassName, newWorkSpec.inputMergerClassName,
                    newWorkSpec.input, newWorkSpec.output, newWorkSpec.initialDelay, newWorkSpec.intervalDuration,
                    newWorkSpec.flexDuration, newWorkSpec.constraints, old.runAttemptCount, newWorkSpec.backoffPolicy,
                    newWorkSpec.backoffDelayDuration, old.lastEnqueueTime, newWorkSpec.minimumRetentionDuration,
                    newWorkSpec.scheduleRequestedAt, newWorkSpec.expedited, newWorkSpec.outOfQuotaPolicy,
                    newWorkSpec.getPeriodCount(), old.getGeneration() + 1);
            dao.updateWorkSpec(EnqueueUtilsKt.wrapInConstraintTrackingWorkerIfNeeded(schedulers, updated));
            workDatabase.workTagDao().deleteByWorkSpecId(id);
            workDatabase.workTagDao().insertTags(id, tags);
            if (!enqueued) {
                dao.markWorkSpecScheduled(id, -1);
                workDatabase.workProgressDao().delete(id);
            }
        });
        if (!enqueued) {
            Schedulers.schedule(configuration, workDatabase, schedulers);
        }
    }
}
