package tasks;

import java.util.concurrent.Callable;

/**
 * A step with nothing to do: it starts a task chain on a chosen executor and cancellation token,
 * and gives a null result.
 */
public final class EmptyTask implements Callable<Void> {
    @Override
    public final Void call() {
        return null;
    }
}
