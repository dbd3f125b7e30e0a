package loader;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuations that keep an earlier task at hand; kind selects which. Kind 0 follows a fetch:
 * a fetch that failed passes its error on, otherwise the earlier task's result is handed on.
 */
public final class LoaderContinuation implements Continuation {
    public final int kind;
    public final Task previous;

    public LoaderContinuation(int kind, Task previous) {
        this.kind = kind;
        this.previous = previous;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (kind) {
            default:
                if (task.isFaulted()) {
                    throw task.getError();
                }
                return previous.getResult();
        }
    }
}
