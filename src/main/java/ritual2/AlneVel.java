package ritual2;

import app.snapshot.HabitSnapshot;

import mvp.BasePresenter;

import org.joda.time.DateTime;

import task.Task2;

/**
 * Every action returns a Task2 so callers can chain on it or wait for it.
 */
public abstract class AlneVel extends BasePresenter<RitualView> {

    public abstract Task2<Void> loadRitual();

    public abstract Task2<Void> scheduleReminder();

    public abstract Task2<Void> deleteRitual();

    /**
     * The implementation passes the first value to its ritual store as an id.
     */
    public abstract Task2<HabitSnapshot> completeRitual(long startTimeInNanosecond, DateTime occurrenceDate);

    public abstract Task2<Void> snoozeRitual(int minutes);
}
