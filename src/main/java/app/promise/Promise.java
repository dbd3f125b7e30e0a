package app.promise;

import java.util.concurrent.ExecutorService;

/**
 * A promise whose work runs on the given executor.
 */
public final class Promise {
    public final ExecutorService executorService;

    public Promise(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
