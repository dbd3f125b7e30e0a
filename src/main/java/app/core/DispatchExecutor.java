package app.core;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that, in mode 0, hands tasks to the task executor held by
 * {@link MainThreadDispatcher}; in any other mode it runs them directly on the calling thread.
 */
final public class DispatchExecutor implements Executor {
    public final int mode;

    public DispatchExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable command) {
        // Mode 0 goes through the dispatcher's task executor, creating the singleton on first use.
        // Other modes run inline, so exceptions reach the caller.
        switch (mode) {
            case 0:
                MainThreadDispatcher.getInstance().handlerHolder.taskExecutor.execute(command);
                return;
            default:
                command.run();
                return;
        }
    }
}
