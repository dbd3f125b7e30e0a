package app.repository;

import co.sylavik.shared.data.LordeRenHabitStat;

/**
 * Maps a LordeRenHabitStat to its row id value.
 */
public final class GoalIdMapper implements com.google.common.base.Function {

    @Override
    public final Object apply(Object obj) {
        return ((LordeRenHabitStat) obj).getRowIdValue();
    }
}
