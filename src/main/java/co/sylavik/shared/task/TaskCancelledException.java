package co.sylavik.shared.task;

/**
 * The error a task chain ends with when it was given up on purpose (its view went away), so
 * callers can leave it unreported.
 */
public class TaskCancelledException extends Exception {

    public TaskCancelledException() {
        super("Task cancelled");
    }
}
