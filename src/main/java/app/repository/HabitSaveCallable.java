package app.repository;

import co.sylavik.shared.data.Habit;

import java.util.concurrent.Callable;

/**
 * Saves a habit in the background and hands the same habit on to the next step.
 */
public final class HabitSaveCallable implements Callable<Habit> {
    public final UserRepository repository;
    public final Habit habit;

    public HabitSaveCallable(UserRepository repository, Habit habit) {
        this.repository = repository;
        this.habit = habit;
    }

    @Override
    public final Habit call() {
        repository.save(habit);
        return habit;
    }
}
