package callbacks;

import co.sylavik.shared.data.Ritual;

import ritual2.AlneVelImpl;

import tasks.Continuation;
import tasks.Task;

/**
 * Continuations that carry one int; kind selects which. The default snoozes the loaded ritual
 * of the alarm presenter in target by value minutes.
 */
public final class IntCallback implements Continuation<Ritual, Task<Void>> {
    public final int value;
    public final int kind;
    public final Object target;

    public IntCallback(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Task<Void> then(Task<Ritual> task) {
        switch (kind) {
            default: {
                AlneVelImpl presenter = (AlneVelImpl) target;
                // The snooze reads the ritual stored here.
                presenter.ritual = task.getResult();
                return presenter.snoozeRitual(value);
            }
        }
    }
}
