/*
 * Callable that looks up a record by the given timestamp through the presenter's habitRepository,
 * and returns it untyped as the first step of a Task chain.
 */
package app.habit.presenter;

import java.util.concurrent.Callable;

public final class HabitLoadTask implements Callable {
    public final HabitPresenter presenter;
    public final long timestamp;

    public HabitLoadTask(HabitPresenter presenter, long timestamp) {
        this.presenter = presenter;
        this.timestamp = timestamp;
    }

    @Override
    public Object call() {
        return presenter.habitRepository.findById(timestamp);
    }
}
