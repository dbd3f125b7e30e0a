package ritual2;

import app.snapshot.HabitSnapshot;

import mvp.BasePresenter;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Every action returns a Task so callers can chain on it or wait for it.
 */
public abstract class AlneVel extends BasePresenter<RitualView> {

    public abstract Task<Void> loadRitual();

    public abstract Task<Void> scheduleReminder();

    public abstract Task<Void> deleteRitual();

    /**
     * The implementation passes the first value to its ritual store as an id.
     */
    public abstract Task<HabitSnapshot> completeRitual(long startTimeInNanosecond, DateTime occurrenceDate);

    public abstract Task<Void> snoozeRitual(int minutes);

    public abstract Task<Void> stopAlarm();
}
