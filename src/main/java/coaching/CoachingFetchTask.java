/*
 * Background task for the daily-coaching presenter that first updates a ritual's alarm to the
 * given hour and minute. If that ritual has an active alarm, it returns an Optional of whether the
 * habit belongs to the ritual; otherwise it returns an empty Optional.
 */
package coaching;

import app.coaching.DailyCoachingPresenter;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class CoachingFetchTask implements Callable {
    public final DailyCoachingPresenter presenter;
    public final int hour;
    public final int minute;
    public final Ritual ritual;
    public final Habit habit;

    public CoachingFetchTask(DailyCoachingPresenter presenter, int hour, int minute, Ritual ritual, Habit habit) {
        this.presenter = presenter;
        this.hour = hour;
        this.minute = minute;
        this.ritual = ritual;
        this.habit = habit;
    }

    @Override
    public final Object call() {
        DailyCoachingPresenter presenter = this.presenter;
        presenter.coachingTracker.updateAlarmTime(this.hour, this.minute, this.ritual);
        // Same alarm check and result shape as variant 0 of CoachingCallable.
        if (presenter.ritualService.getPreferences().hasActiveAlarm(this.ritual)) {
            return Optional.of(presenter.coachingDataStore.isHabitInRitual(this.ritual.getId(), this.habit.getUid()));
        }
        return Optional.empty();
    }
}
