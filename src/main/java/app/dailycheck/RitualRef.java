package app.dailycheck;

import app.repository.LordeRenHabitStatRepository;

/**
 * Holds one LordeRenHabitStatRepository, set once at construction.
 */
public final class RitualRef {
    public final LordeRenHabitStatRepository ritualRef;

    public RitualRef(LordeRenHabitStatRepository ritualRef) {
        this.ritualRef = ritualRef;
    }
}
