package app.today5;

import co.sylavik.shared.config.Feature;

import java.util.HashMap;

import app.storage2.BooleanProperty;

/**
 * The app's ritual period tracker: the period the flags give, wrapped once per period, so the
 * same period always gives the same state and listeners hear only of real changes.
 */
public final class RitualPeriodTracker extends RitualStateTracker {
    private final HashMap<RitualPeriod, RitualPeriod.Composite> wrapped = new HashMap<>();

    public RitualPeriodTracker(Feature feature, BooleanProperty onboardingCompleted) {
        super(feature, onboardingCompleted);
    }

    /** A composite period is its own state; a plain one is kept together with every ritual. */
    @Override
    public synchronized RitualPeriod.Composite wrapState(RitualPeriod ritualPeriod) {
        if (ritualPeriod instanceof RitualPeriod.Composite) {
            return (RitualPeriod.Composite) ritualPeriod;
        }
        RitualPeriod.Composite state = wrapped.get(ritualPeriod);
        if (state == null) {
            state = new RitualPeriod.Composite(ritualPeriod, RitualPeriod.MORNING_AFTERNOON_EVENING);
            wrapped.put(ritualPeriod, state);
        }
        return state;
    }
}
