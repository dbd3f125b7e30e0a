package executors;

import java.util.concurrent.Executor;

/**
 * An executor that hands every runnable to the executor it wraps; the camera compats post their
 * callbacks through it.
 */
public class ExecutorWrapper implements Executor {

    public final Executor executor;

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
