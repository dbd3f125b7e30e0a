package app.lambdas;

import java.util.Comparator;

import app.datetime.AppDateTime;
import app.today5.RitualBubbleContext;
import schedule.ScheduleStatus;

/**
 * Orders the bubble's schedule statuses by their next alarm's time of the app day (times before
 * the day-end hour count after midnight's end), earliest first.
 */
public final class IndexedLambda implements Comparator<ScheduleStatus> {
    public final RitualBubbleContext context;
    public final int index;

    public IndexedLambda(RitualBubbleContext context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public int compare(ScheduleStatus first, ScheduleStatus second) {
        return Integer.compare(AppDateTime.toAdjustedMillisOfDay(first.nextTime),
                AppDateTime.toAdjustedMillisOfDay(second.nextTime));
    }
}
