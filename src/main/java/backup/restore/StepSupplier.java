package backup.restore;

import functional.NotificationEvent;

import tasks.Task2;

/**
 * Produces a task yielding NotificationEvent. TaskQueue.add(StepSupplier) gives it weight 1.
 */
public interface StepSupplier {
    Task2<NotificationEvent> call();
}
