package flows;

import auth.UserAuthManager;

import tasks.Continuation;
import tasks.Task;

/**
 * A step of a task chain that starts the next task, selected by kind.
 */
public final class TaskStep implements Continuation {
    public final Object target;
    public final int kind;

    public TaskStep(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            default:
                // Sign-out: once the event is tracked, the session is ended before the local state
                // is cleared.
                return ((UserAuthManager) target).clearLocalSession();
        }
    }
}
