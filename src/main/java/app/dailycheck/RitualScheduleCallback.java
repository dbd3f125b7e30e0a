/*
 * Callbacks for a reminder being scheduled at a time, a reminder changing, and a scheduler tick
 * for a ritual id.
 */
package app.dailycheck;

import co.sylavik.shared.data.Reminder;
import org.joda.time.DateTime;

public interface RitualScheduleCallback {
    void onRitualScheduled(Reminder reminder, DateTime time);

    void onRitualChanged(Reminder reminder);

    void onSchedulerTick(long ritualId);
}
