package tasks;

import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Waits until a predicate accepts a finished task. Kind 3: a task the predicate accepts is passed
 * on; otherwise the supplier starts the next task, and this handler waits on that one in turn.
 */
public final class TaskCompletionHandler implements Continuation {
    public final int kind;
    public final Predicate predicate;
    public final Supplier supplier;

    public TaskCompletionHandler(int kind, Predicate predicate, Supplier supplier) {
        this.kind = kind;
        this.predicate = predicate;
        this.supplier = supplier;
    }

    @Override
    public final Object then(Task task) {
        if (this.predicate.test(task)) {
            return task;
        }
        return ((Task) this.supplier.get()).continueWithTask(this);
    }
}
