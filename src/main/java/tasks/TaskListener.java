package tasks;

/**
 * Receives the result of a finished task.
 */
public interface TaskListener {
    void dispatch(Object result);
}
