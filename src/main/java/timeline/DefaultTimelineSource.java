/*
 * Loads the timeline by running a TimelineBuilder as a task and passing its result to a
 * LoginChainFunction on the background executor. The four repositories are held here for the
 * builder and the comparator to read.
 */
package timeline;

import co.sylavik.shared.data.enums.PurchaseType;

import org.joda.time.DateTime;

import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;

import login.LoginChainFunction;

import tasks.Task;

/**
 * Fetches the user's ritual timeline.
 */
public final class DefaultTimelineSource extends TimelineSource {
    /**
     * Set by TimelineBuilder at the start of each build to the adjusted start of today, and null
     * until the first build.
     */
    public DateTime today;
    public final RitualSuccessStatsRepository database;
    public final RitualRepository progressRepository;
    public final ScheduleRepository ritualRepository;
    public final UserHabitRepository scheduleRepository;

    public DefaultTimelineSource(RitualRepository progressRepository,
                          ScheduleRepository ritualRepository,
                          RitualSuccessStatsRepository database,
                          UserHabitRepository scheduleRepository) {
        this.progressRepository = progressRepository;
        this.ritualRepository = ritualRepository;
        this.database = database;
        this.scheduleRepository = scheduleRepository;
    }

    @Override
    public final Task<Void> loadTimeline(final PurchaseType range) {
        return Task.call(new TimelineBuilder(this, range))
                .continueWith(new LoginChainFunction(this, 7), Task.BACKGROUND_EXECUTOR);
    }

}
