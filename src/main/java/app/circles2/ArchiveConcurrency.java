package app.circles2;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

/**
 * Continuation that hands on a value gathered earlier in the chain. Kind 0: the number of circles
 * joined, kept in the holder by the join step.
 */
public final class ArchiveConcurrency implements Continuation {
    public final ValueHolder holder;
    public final int kind;

    public ArchiveConcurrency(ValueHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        return holder.get();
    }
}
