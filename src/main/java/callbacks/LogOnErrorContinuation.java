package callbacks;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Ends a task chain whose result nobody reads: a failure is logged, never thrown on. Kind 15 is
 * OnBoardingActivity's purchase restore.
 */
public final class LogOnErrorContinuation implements Continuation {
    public final int kind;

    public LogOnErrorContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            switch (kind) {
                case 15:
                    Ln.e("OnBoardingActivity", task.getError(), "Restoring purchases failed");
                    break;
                default:
                    Ln.e("LogOnErrorContinuation", task.getError(), "Task %d failed", kind);
                    break;
            }
        }
        return null;
    }
}
