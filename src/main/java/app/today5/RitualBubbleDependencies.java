package app.today5;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.repository.LordeRenHabitStatRepository;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitStat;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Holds the stat repository, clock and date helper together.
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

    /**
     * True when the goal has habit stats and each of its habits was last done on the current day
     * (days end at the app's day-end hour).
     */
    public boolean areGoalHabitsCompletedForToday(LordeRen goal) {
        List<LordeRenHabitStat> stats = ritualStore.loadStats(goal.getUid());
        if (stats.isEmpty()) {
            return false;
        }
        DateTime now = clock.now();
        for (LordeRenHabitStat stat : stats) {
            if (!AppDateTime.isSameShiftedDay(stat.getLastDone(), now)) {
                return false;
            }
        }
        return true;
    }
}
