/*
 * Implements the dagger Provider contract. Each get() call takes one value from every one of its
 * eleven suppliers, casts each value to the constructor parameter type of the class chosen by
 * variant, and returns a new instance, so nothing is cached between calls.
 */
package ritual2;


import util.supplier.Supplier2;

import app.dailycheck.ReminderManager;

import app.datetime.AppDateTime;
import app.schedule3.DailyChallengeCalculator;
import ritual.GetRitualStatsUseCase;

import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.UserHabitRepository;

import app.schedule.FallbackItemFilter;

import app.skill.LordeRenResolver;

import app.storage2.BooleanProperty;
import app.dailycheck.DayMessageSource;

import co.sylavik.shared.config.Feature;

import app.storage2.DayEndProperty;
import ritual.RitualStatsPresenter;

import app.datetime.NowSource;

import app.dailycheck.CheckInProcessor;
import app.notifications2.NotificationScheduler;

/**
 * One factory for two presenters. variant 0 builds AlneVelImpl, and any other value builds
 * RitualStatsPresenter. Each supplier yields a different type per variant, so a field name fits
 * only one of them.
 */
public final class AlneVelFactory implements dagger.internal.Provider {
    public final Supplier2 schedulerProvider;
    public final Supplier2 ritualStoreProvider;
    public final Supplier2 ritualDaoProvider;
    public final Supplier2 sessionProvider;
    public final Supplier2 trackerProvider;
    public final Supplier2 featureProvider;
    public final Supplier2 successStatsProvider;
    public final Supplier2 timeProviderProvider;
    public final Supplier2 notifierProvider;
    public final Supplier2 resolverProvider;
    public final Supplier2 filterProvider;
    /**
     * Read on every get(), so one factory always builds the same class.
     */
    public final int variant;

    /**
     * The parameter order differs from the field order: schedulerProvider is the sixth argument,
     * after featureProvider.
     */
    public AlneVelFactory(Supplier2 ritualStoreProvider, Supplier2 ritualDaoProvider, Supplier2 sessionProvider, Supplier2 trackerProvider, Supplier2 featureProvider, Supplier2 schedulerProvider, Supplier2 successStatsProvider, Supplier2 timeProviderProvider, Supplier2 notifierProvider, Supplier2 resolverProvider, Supplier2 filterProvider, int variant) {
        this.variant = variant;
        this.ritualStoreProvider = ritualStoreProvider;
        this.ritualDaoProvider = ritualDaoProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.featureProvider = featureProvider;
        this.schedulerProvider = schedulerProvider;
        this.successStatsProvider = successStatsProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.notifierProvider = notifierProvider;
        this.resolverProvider = resolverProvider;
        this.filterProvider = filterProvider;
    }
    @Override
    public Object get() {
        Object ritualStatsUseCase;
        switch (variant) {
            case 0:
                // Here schedulerProvider feeds CheckInProcessor and featureProvider feeds
                // ReminderManager. A supplier whose value has the wrong type for this variant
                // makes its cast throw ClassCastException.
                ritualStatsUseCase = new AlneVelImpl(
                        (ScheduleRepository) ritualStoreProvider.get(),
                        (UserHabitRepository) ritualDaoProvider.get(),
                        (RitualRepository) sessionProvider.get(),
                        (LordeRenHabitStatRepository) trackerProvider.get(),
                        (ReminderManager) featureProvider.get(),
                        (CheckInProcessor) schedulerProvider.get(),
                        (RitualSuccessStatsRepository) successStatsProvider.get(),
                        (NotificationScheduler) timeProviderProvider.get(),
                        (RitualNotifier) notifierProvider.get(),
                        (LordeRenResolver) resolverProvider.get(),
                        (FallbackItemFilter) filterProvider.get());
                break;
            default:
                // In this branch, featureProvider is read tenth, as NowSource, not fifth.
                // successStatsProvider and filterProvider both supply AppDateTime, and
                // schedulerProvider supplies DailyChallengeCalculator.
                ritualStatsUseCase = new RitualStatsPresenter(
                        (RepositoryProvider) ritualStoreProvider.get(),
                        (Feature) ritualDaoProvider.get(),
                        (ReminderManager) sessionProvider.get(),
                        (BooleanProperty) trackerProvider.get(),
                        (DailyChallengeCalculator) schedulerProvider.get(),
                        (AppDateTime) successStatsProvider.get(),
                        (DayMessageSource) timeProviderProvider.get(),
                        (DayEndProperty) notifierProvider.get(),
                        (GetRitualStatsUseCase) resolverProvider.get(),
                        (NowSource) featureProvider.get(),
                        (AppDateTime) filterProvider.get());
                break;
        }
        return ritualStatsUseCase;
    }
}
