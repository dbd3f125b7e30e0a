package app.results;

/**
 * A step run on a task's result (not on the task): callers pass the result in and get the next
 * value or task back, as camera.TaskDispatcher's then does.
 */
public interface TaskContinuation {
    Object then(Object result);
}
