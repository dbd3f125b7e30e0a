package app.day;

import app.datetime.NowSource;
import app.storage2.DayEndProperty;

/** Tracks the current day: stored days, the clock and the day's end hour. */
public final class DayTracker {
    public final DayRepository dayRepository;
    public final NowSource nowSource;
    public final DayEndProperty dayEndProperty;

    public DayTracker(DayRepository dayRepository, NowSource nowSource, DayEndProperty dayEndProperty) {
        this.dayRepository = dayRepository;
        this.nowSource = nowSource;
        this.dayEndProperty = dayEndProperty;
    }
}
