package series;

import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import reminders.ReminderTracker;

/**
 * Sets the reminder of a coaching series and tracks it in the series' coaching context.
 */
public final class SeriesReminderPresenter {
    public final ReminderTracker reminderTracker;
    public final CoachingContext coachingContext;

    public SeriesReminderPresenter(ReminderTracker reminderTracker, CoachingContext coachingContext) {
        this.reminderTracker = reminderTracker;
        this.coachingContext = coachingContext;
    }
}
