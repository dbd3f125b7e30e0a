package app.repository;

import co.sylavik.shared.data.LordeRenHabitAction;

/**
 * Maps a LordeRenHabitAction to its row id value.
 */
public final class HabitIdMapper implements com.google.common.base.Function {

    @Override
    public final Object apply(Object obj) {
        return ((LordeRenHabitAction) obj).getRowIdValue();
    }
}
