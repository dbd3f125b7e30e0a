package app.today5;

import co.sylavik.shared.config.Feature;

import java.util.ArrayList;

import app.storage2.BooleanProperty;
import app.storage2.StorableProperty;

import app.shake.CommonUtils;

/**
 * Keeps track of the user's ritual period.
 * <p>
 * The ritual period is computed from the "afternoon_ritual" and "evening_ritual" feature flags
 * and listeners are notified whenever it changes.
 */
public abstract class RitualStateTracker {
    /**
     * updateRitual iterates this list while holding the instance lock. Code that changes the list
     * should hold the same lock.
     */
    public final ArrayList<RitualChangeListener> listeners = new ArrayList<>();
    public final Feature feature;
    public RitualPeriod currentRitual;


    /**
     * Nothing is computed here, so currentRitual stays null until a flag or the onboarding
     * property first changes.
     */
    public RitualStateTracker(Feature feature,
                              BooleanProperty onboardingCompleted) {
        CommonUtils.checkNotNullMessage(feature, "feature==null");
        CommonUtils.checkNotNullMessage(onboardingCompleted, "onboardingCompleted==null");

        this.feature = feature;
        //React to changes of the ritual feature flags
        feature.addListener(new Feature.NamedFeatureListener("afternoon_ritual") {
            @Override
            public final void onNameMatched() {
                updateRitual();
            }
        });

        feature.addListener(new Feature.NamedFeatureListener("evening_ritual") {
            @Override
            public final void onNameMatched() {
                updateRitual();
            }
        });
        onboardingCompleted.observe(new StorableProperty.PropertyListener() {
            @Override
            public final void onValueChanged(Object value) {
                updateRitual();
            }
        });
    }

    /**
     * Computes the ritual period from the state of the {@link #feature} flags.
     * @return a ritual period. See {@link RitualPeriod}
     */
    public final RitualPeriod computeRitual() {
        boolean hasAfternoonRitual = feature.evaluateFlag("afternoon_ritual");
        // Neither flag gives a composite of MORNING_EVENING and MORNING_AFTERNOON. Afternoon alone
        // gives MORNING_AFTERNOON. Both give MORNING_AFTERNOON_EVENING. Evening alone keeps
        // MORNING_EVENING.
        RitualPeriod ritualState = RitualPeriod.MORNING_EVENING;
        RitualPeriod.AfternoonPeriod afternoonState = RitualPeriod.MORNING_AFTERNOON;

        if (!hasAfternoonRitual && !feature.evaluateFlag("evening_ritual")) {
            ritualState = new RitualPeriod.Composite(ritualState, afternoonState);
        } else if (!feature.evaluateFlag("evening_ritual")) {
            ritualState = afternoonState;
        } else if (feature.evaluateFlag("afternoon_ritual")) {
            ritualState = RitualPeriod.MORNING_AFTERNOON_EVENING;
        }
        return wrapState(ritualState);
    }

    /**
     * Recomputes the ritual and notifies the listeners when it changed, except on the first computation.
     */
    public final void updateRitual() {

        final boolean initialChange = currentRitual == null;
        final RitualPeriod newRitual = computeRitual();
        // This is a reference comparison, so listeners only fire when wrapState returns a
        // different instance from the stored one.
        if (currentRitual != newRitual) {
            currentRitual = newRitual;
            if (!initialChange) {
                synchronized (this) {
                    for (RitualChangeListener listener : listeners) {
                        listener.onRitualChanged();
                    }
                }
            }
        }
    }

    /**
     * The state wrapper
     * @param ritualPeriod the computed ritual period
     * @return the wrapped ritual period
     */
    public abstract RitualPeriod.Composite wrapState(RitualPeriod ritualPeriod);

    /**
     * Listener notified when the ritual changes.
     */
    public interface RitualChangeListener {
        void onRitualChanged();
    }
}
