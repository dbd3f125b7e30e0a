/*
 * A queued restore action that may report progress through the ScaledProgress it receives.
 */
package backup.restore;

import tasks.Task;

public interface RestoreStep {
    Task run(TaskQueue.ScaledProgress scaledProgress);
}
