package app.repository;

import co.sylavik.shared.data.LordeRenHabitStat;

/**
 * Maps a LordeRenHabitStat to its row id value.
 */
public final class GoalIdMapper implements r70.g_2 {

    @Override
    public final Object apply(Object obj) {
        return ((LordeRenHabitStat) obj).getRowIdValue();
    }
}
