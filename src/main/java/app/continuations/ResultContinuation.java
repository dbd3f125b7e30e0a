package app.continuations;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Ends a start-up step: a failure is logged, never rethrown, so the app starts either way.
 */
public final class ResultContinuation implements Continuation {
    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            Ln.w("AppStartupTask", task.getError(), "Start-up step %d failed", kind);
        }
        return null;
    }
}
