package app.dispatch5;

import tasks.Continuation;
import tasks.Task;

/**
 * Success step of a fetch chain: hands the finished task on unchanged, so the next step sees the
 * same result.
 */
public final class IndexedCallback implements Continuation {
    public final Object owner;
    public final int index;

    public IndexedCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object then(Task task) {
        return task;
    }
}
