package continuations;

import co.sylavik.shared.Ln;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * The last step of a chain; kind picks the chain. Kind 12: the daily check's random daily
 * reminder scheduling ended, and a failure is only logged. Kind 22: a tracked share ended, and
 * its result is the one the share's completion source was given.
 */
public final class CompletionContinuation implements Continuation {
    public final Object target;
    public final int kind;

    public CompletionContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (kind == 22) {
            return ((TaskCompletionSource) target).getTask().getResult();
        }
        if (task.isFaulted()) {
            Ln.e("AbstractDailyCheckManager", task.getError(), "Failed to schedule random daily reminder");
        }
        return null;
    }
}
