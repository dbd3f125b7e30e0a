/*
 * Collects weighted restore steps, plus the catch and finally handlers, before a run; once started
 * is set, add and checkNotStarted throw. totalWeight is the sum of all added weights plus any
 * units added directly. ScaledProgress maps a step's own progress onto that total and forwards it
 * to one listener.
 */
package backup.restore;


import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskQueue {
    public SyncAndCleanStep catchHandler;
    public PrepareOrFinishStep finallyHandler;
    public final ArrayList steps = new ArrayList();
    public int totalWeight = 0;
    public int baseProgress = 0;
    /**
     * The controller resets this to 0 each time it starts a run.
     */
    public final AtomicInteger completedCount = new AtomicInteger(0);
    public boolean started = false;

    public final class ScaledProgress implements ProgressListener {
        public final int weight;
        public final ProgressListener listener;
        public final TaskQueue outer = TaskQueue.this;

        public ScaledProgress(int weight, RestoreFilesStep restoreFilesStep) {
            this.weight = weight;
            this.listener = restoreFilesStep;
        }

        @Override
        public final void onProgress(int done, int total) {
            // For weight 70, done 2 and total 4, scaled is 35; with baseProgress 10 this reports
            // 45 of totalWeight.
            int scaled = (this.weight * done) / total;
            TaskQueue taskQueue = TaskQueue.this;
            this.listener.onProgress(taskQueue.baseProgress + scaled, taskQueue.totalWeight);
        }
    }

    public final void add(StepSupplier stepSupplier) {
        // A bare supplier always counts as weight 1 once wrapped in a SupplierStep.
        add(1, new SupplierStep(stepSupplier));
    }

    public final void add(int weight, RestoreStep restoreStep) {
        checkNotStarted();
        this.steps.add(new QueueEntry(weight, restoreStep));
        // totalWeight grows by exactly the weight of each step added, so it is the divisor every
        // ScaledProgress report is measured against.
        this.totalWeight += weight;
    }

    public final void checkNotStarted() {
        if (this.started) {
            throw new IllegalStateException("Cannot interact with the queue after it has been started");
        }
    }
}
