package app.onboarding;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualResolver;
import app.repository.ChallengeRepository;
import app.repository.ScheduleRepository;
import dravovio.setup.InitializerFactory;
import app.storage2.UserStorage;

/**
 * Groups six onboarding sync dependencies in public final fields set once by the constructor, with
 * no behaviour of its own.
 */
public final class SyncDependencies {
    public final InitializerFactory habitRepository;
    public final UserStorage goalStore;
    public final ReminderManager eventLogger;
    public final RitualResolver notifier;
    public final ChallengeRepository ritualRepository;
    public final ScheduleRepository sessionRepository;

    /**
     * The argument order differs from the field order: storage comes first and the initializer
     * factory second, then the challenge repository, the schedule repository, the reminder manager
     * and the ritual resolver.
     */
    public SyncDependencies(UserStorage goalStore, InitializerFactory habitRepository, ChallengeRepository ritualRepository, ScheduleRepository sessionRepository, ReminderManager eventLogger, RitualResolver notifier) {
        this.goalStore = goalStore;
        this.habitRepository = habitRepository;
        this.ritualRepository = ritualRepository;
        this.sessionRepository = sessionRepository;
        this.eventLogger = eventLogger;
        this.notifier = notifier;
    }
}
