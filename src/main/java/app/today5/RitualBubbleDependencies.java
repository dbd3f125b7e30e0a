package app.today5;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.LordeRenHabitStatRepository;

/**
 * Holds the stat repository, clock and date helper together and adds no behaviour.
 */
public final class RitualBubbleDependencies {

    public final LordeRenHabitStatRepository ritualStore;
    public final NowSource clock;
    public final AppDateTime timeUtil;

    public RitualBubbleDependencies(LordeRenHabitStatRepository ritualStore, NowSource clock, AppDateTime timeUtil) {
        this.ritualStore = ritualStore;
        this.clock = clock;
        this.timeUtil = timeUtil;
    }
}
