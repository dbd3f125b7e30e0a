package backup.restore;

import tasks.Task2;

/**
 * One queued unit of work that reports progress through the scaled listener it is given.
 */
public interface RestoreStep {
    Task2 run(TaskQueue.ScaledProgress scaledProgress);
}
