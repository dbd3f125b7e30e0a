package co.sylavik.shared.data.source.remote;

import app.factories.TaskContinuation;
import tasks.Task2;

public final class RemoteCallHelper {

    /**
     * The returned task is the continuation, not the original one.
     */
    public static <T> Task2<T> withDefaultErrorHandling(Task2<T> task) {
        return task.continueWith(new TaskContinuation(1));
    }

}
