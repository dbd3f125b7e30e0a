/*
 * Attaches a TaskContinuation built with argument 1 to a task and returns the continued task.
 */
package co.sylavik.shared.data.source.remote;

import app.factories.TaskContinuation;
import tasks.Task;

public final class RemoteCallHelper {

    public static <T> Task<T> withDefaultErrorHandling(Task<T> task) {
        return task.continueWith(new TaskContinuation(1));
    }

}
