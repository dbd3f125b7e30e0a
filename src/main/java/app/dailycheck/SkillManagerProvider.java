/*
 * Dagger factory that builds a new DefaultSkillManager on each get() call from injected providers.
 * The time source is not injected but fixed to the AppDateTimeProvider singleton holder. Each call
 * asks every provider for a value, so whether a dependency is shared between managers depends on
 * that provider's own scoping. The locals in get() are passed in positional order, and that order
 * has to match the DefaultSkillManager constructor.
 */
package app.dailycheck;

import analytics.AnalyticsTracker;
import app.datetime.AppDateTime;
import app.datetime.AppDateTimeProvider;
import app.datetime.NowSource;
import app.feed.factory.CardFinder;
import app.config6.GoalScreenConfigDescriptor;
import app.list.ItemListFilter;
import app.solnezo.JourneyFeedPoster;
import app.solnezo.notifications.SolneZoManager;
import app.di.ManagerProvider;
import app.di.ServiceFactory;
import app.repository.RepositoryProvider;
import app.storage2.BooleanProperty;
import app.storage2.ScopedStorage;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.sync7.DravoVioSyncScheduler;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import feed3.LastFeedTopicResolver;
import dravovio.setup.UserHabitInitializer;

public final class SkillManagerProvider implements dagger.internal.Factory {
    /**
     * Each field's generic type, not its name, says which dependency it supplies.
     */
    public final javax.inject.Provider<RitualResolver> progressRepo;
    public final javax.inject.Provider<StringProperty> recordRepo;
    public final javax.inject.Provider<CardFinder> reminderScheduler;
    public final javax.inject.Provider<ScopedStorage> skillRepo;
    public final javax.inject.Provider<UiStorage> skillSync;
    public final javax.inject.Provider<RitualCreator> trackLocal;
    public final javax.inject.Provider<RepositoryProvider> trackRepo;
    public final javax.inject.Provider<AnalyticsTracker> customCards;
    public final javax.inject.Provider<LastFeedTopicResolver> feedTopicResolver;
    public final javax.inject.Provider<NowSource> feedbackTracker;
    public final javax.inject.Provider<SolneZoManager> syncFlags;
    /**
     * This is a provider of a provider. get() unwraps only one level and passes the inner
     * DravoVioSyncScheduler provider on, so the scheduler itself is obtained later by the manager.
     */
    public final javax.inject.Provider<javax.inject.Provider<DravoVioSyncScheduler>> resultsHolder;
    public final javax.inject.Provider<BooleanProperty> unlockRules;


    public final javax.inject.Provider<GoalScreenConfigDescriptor> unlockGate;
    public final javax.inject.Provider<ReminderManager> planProvider;
    public final javax.inject.Provider<UserStorage> skillCache;
    public final javax.inject.Provider<Feature> featureFlags;
    public final javax.inject.Provider<JourneyFeedPoster> achievements;

    public final javax.inject.Provider<ChallengePictureProvider> pictureChallenge;

    public final javax.inject.Provider<UserHabitInitializer> challengePictures;
    /**
     * Not a constructor argument, so every manager built here draws AppDateTime from the same
     * singleton provider.
     */
    public final javax.inject.Provider<AppDateTime> timeSource =
            AppDateTimeProvider.InstanceHolder.INSTANCE;
    public final javax.inject.Provider<ItemListFilter> skillStats;

    /**
     * Parameters are stored under differently named fields; for example, supplier goes to
     * skillRepo and providerFactory goes to feedTopicResolver. ServiceFactory and ManagerProvider
     * are assigned to typed Provider fields, so for this to compile they must be providers of
     * LastFeedTopicResolver and JourneyFeedPoster.
     */
    public SkillManagerProvider(final javax.inject.Provider<ScopedStorage> supplier, final dagger.internal.Provider provider,
                                final javax.inject.Provider<RitualCreator> supplier2, final javax.inject.Provider<RitualResolver> supplier3,
                                final javax.inject.Provider<UiStorage> supplier4, final dagger.internal.Provider supplier5,
                                final dagger.internal.Provider provider2,
                                final javax.inject.Provider<BooleanProperty> supplier6, final javax.inject.Provider<CardFinder> supplier7,
                                final javax.inject.Provider<SolneZoManager> supplier8,
                                final javax.inject.Provider<StringProperty> supplier9, final javax.inject.Provider<AnalyticsTracker> supplier11,
                                final ServiceFactory providerFactory,
                                final ManagerProvider supplier12,
                                final javax.inject.Provider<NowSource> supplier13,
                                final javax.inject.Provider<javax.inject.Provider<DravoVioSyncScheduler>> res4,
                                final javax.inject.Provider<Feature> supplier14,
                                final javax.inject.Provider<GoalScreenConfigDescriptor> supplier16, final javax.inject.Provider<UserHabitInitializer> supplier17,
                                final javax.inject.Provider<ChallengePictureProvider> supplier18, final javax.inject.Provider<ItemListFilter> supplier19) {
        super();
        this.skillRepo = supplier;
        this.trackRepo = provider;
        this.trackLocal = supplier2;
        this.progressRepo = supplier3;
        this.skillSync = supplier4;
        // supplier5 and provider2 are raw dagger Providers, so these assignments are unchecked. If
        // the arguments were swapped, the mismatch would only surface as a ClassCastException when
        // get() assigns their values to typed locals.
        this.skillCache = supplier5;
        this.planProvider = provider2;
        this.unlockRules = supplier6;
        this.reminderScheduler = supplier7;
        this.syncFlags = supplier8;
        this.recordRepo = supplier9;
        this.customCards = supplier11;
        this.feedTopicResolver = providerFactory;
        this.achievements = supplier12;
        this.feedbackTracker = supplier13;
        this.resultsHolder = res4;
        this.featureFlags = supplier14;
        this.unlockGate = supplier16;
        this.challengePictures = supplier17;
        this.pictureChallenge = supplier18;
        this.skillStats = supplier19;
    }

    @Override
    public final Object get() {
        // The providers are asked in the written order, and none of their values is cached between
        // calls.
        final ScopedStorage ritualRepo = this.skillRepo.get();
        final RepositoryProvider repositoryProvider = this.trackRepo.get();
        final RitualCreator ritualManager = this.trackLocal.get();
        final RitualResolver progressManager = this.progressRepo.get();
        final UiStorage dataSync = this.skillSync.get();
        final UserStorage skillSyncProgressRepository = this.skillCache.get();
        final ReminderManager reminderManager = this.planProvider.get();
        final BooleanProperty periodicJob = this.unlockRules.get();
        final CardFinder cardFinder = this.reminderScheduler.get();
        final SolneZoManager solneZoSynchronizer = this.syncFlags.get();
        final StringProperty keyValuePair = this.recordRepo.get();
        final AppDateTime appDateTime = this.timeSource.get();
        final AnalyticsTracker analyticsTracker = this.customCards.get();
        final LastFeedTopicResolver lastFeedTopicResolver = this.feedTopicResolver.get();
        final JourneyFeedPoster journeyFeedPoster = this.achievements.get();
        final NowSource nowSource = this.feedbackTracker.get();
        // Java evaluates arguments left to right, so the providers fetched inline are queried
        // after the locals above, in argument order.
        return new DefaultSkillManager(ritualRepo, repositoryProvider, ritualManager, progressManager, dataSync, skillSyncProgressRepository, periodicJob, cardFinder, solneZoSynchronizer, keyValuePair, appDateTime, analyticsTracker, lastFeedTopicResolver, journeyFeedPoster, nowSource, this.resultsHolder.get(), this.featureFlags.get(), this.unlockGate.get(), this.challengePictures.get(), this.pictureChallenge.get(), this.skillStats.get());
    }
}
