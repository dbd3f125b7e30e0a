package onboarding;

import app.circles.CircleRepository;
import app.coaching.series.GarviDexEntry;
import app.coaching4.GarviDexView;
import callbacks.Consumer2;
import co.sylavik.shared.Ln;
import tasks.Continuation;
import tasks.Task;

/**
 * A callback run once a task is done; kind picks what it does with target.
 */
public final class DeferredCallback implements Consumer2, Continuation {
    public final Object target;
    public final int kind;

    public DeferredCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 21: the created entry item is shown on the series view. */
    @Override
    public final void accept(Object value) {
        ((GarviDexView) target).showEntry((GarviDexEntry) value);
    }

    /**
     * Kind 8: ends a circles fetch of the repository; the circles pass on, a failure is logged
     * and passes on too.
     */
    @Override
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            Ln.w("CircleRepository", task.getError(), "Circles fetch failed");
            throw task.getError();
        }
        return task.getResult();
    }
}
