package app.onboarding;

import app.datetime.NowSource;
import onboarding.rules.CompositeStepRule;
import app.storage2.UserStorage;
import app.sync7.DravoVioSyncScheduler;

/**
 * Groups four onboarding scheduling dependencies in public final fields, all set once by the
 * constructor; it has no behaviour of its own.
 */
public final class SchedulerDependencies {
    public final DravoVioSyncScheduler alarmScheduler;
    public final UserStorage goalStore;
    public final CompositeStepRule clock;
    public final NowSource timer;

    /**
     * The argument order (scheduler, rule, storage, time source) differs from the field order, so
     * callers pass the CompositeStepRule second.
     */
    public SchedulerDependencies(DravoVioSyncScheduler alarmScheduler, CompositeStepRule clock, UserStorage goalStore, NowSource timer) {
        this.alarmScheduler = alarmScheduler;
        this.clock = clock;
        this.goalStore = goalStore;
        this.timer = timer;
    }
}
