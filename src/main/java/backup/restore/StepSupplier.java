/*
 * Produces a step's task without taking progress; the queue wraps it in a SupplierStep.
 */
package backup.restore;

import events.NotificationEvent;

import tasks.Task;

public interface StepSupplier {
    Task<NotificationEvent> call();
}
