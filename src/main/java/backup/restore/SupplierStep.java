package backup.restore;

import tasks.Task;

/**
 * A restore step made from a {@link StepSupplier}: running it starts the supplier's task, and it
 * reports no progress of its own (the queue counts it as done when the task completes).
 */
public final class SupplierStep implements RestoreStep {
    public final StepSupplier supplier;

    public SupplierStep(StepSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Task run(TaskQueue.ScaledProgress scaledProgress) {
        return supplier.call();
    }
}
