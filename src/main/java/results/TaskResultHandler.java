package results;

import tasks.Task;

/**
 * Takes a finished task, whether it succeeded or failed.
 */
public interface TaskResultHandler {
    void handleResult(Task task);
}
