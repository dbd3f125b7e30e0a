/*
 * Runs one of two repository calls for ReminderPresenter off the UI thread; the kind field picks
 * which.
 */
package app.habit.create;

import co.sylavik.shared.data.Habit;

import java.util.concurrent.Callable;

public final class HabitTask implements Callable {
    public final int kind;

    public final Habit habit;

    public final ReminderPresenter presenter;

    public HabitTask(ReminderPresenter reminderPresenter, Habit habit, int i) {
        this.kind = i;
        this.presenter = reminderPresenter;
        this.habit = habit;
    }

    @Override
    public final Object call() {
        // Kind 0 checks whether a habit with this name exists, passing the habit's own uid, and
        // returns that Boolean. Every other kind saves the habit and returns the same instance, so
        // kind 1 and, say, kind 7 behave alike.
        switch (this.kind) {
            case 0:
                {
                    ReminderPresenter reminderPresenter = this.presenter;
                    Habit habit = this.habit;
                    reminderPresenter.getClass();
                    String name = habit.getName();
                    String uid = habit.getUid();
                    return reminderPresenter.repository.existsByUidAndName(name, uid);
                }
            default:
                {
                    ReminderPresenter reminderPresenter2 = this.presenter;
                    Habit habit2 = this.habit;
                    reminderPresenter2.repository.save(habit2);
                    return habit2;
                }
        }
    }
}
