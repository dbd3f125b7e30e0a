/*
 * Builds LorviTroPresenter instances for dependency injection: it keeps one supplier for each
 * constructor argument and resolves them all when get() is called. Twenty-three suppliers arrive
 * through the constructor. The date utilities are not injected; they are bound in the constructor
 * to AppDateTimeProvider's shared instance. get() reads the suppliers in the presenter
 * constructor's argument order and passes them straight through.
 */
package app.dispatch2;

import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.SkillManager;

import app.storage2.UiStorage;

import app.repository.RepositoryProvider;

import app.datetime.AppDateTimeProvider;

import co.sylavik.shared.config.Feature;

import co.sylavik.shared.util.ScopedProvider;
import util.supplier.Supplier2;

import app.notifications2.NotificationScheduler;


import app.sync7.DravoVioSyncScheduler;

import app.skill.goal.LordeRenPresenter;

import app.feed.factory.CardFinder;

import app.datetime.NowSource;

import analytics.AnalyticsTracker;

import app.storage2.BooleanProperty;

import app.coaching6.DailyCoachingItemFactory;

import content2.RitualCongratContentManager;

import app.datetime.AppDateTime;


import app.journal.JournalPromptConfig;


import app.belmeza.LorviTroInputHolder;

import app.belmeza.LorviTroDependencies;

import ritualmapper.RitualItemsMapper;

import app.schedule.FallbackItemFilter;

import app.language.LanguageSettingsScreen;

import app.ritual.PromptCache;

/**
 * Builds a new LorviTroPresenter on every get() and resolves each supplier again each time. The
 * factory caches nothing itself.
 */
public final class LorviTroPresenterFactory implements dagger.internal.Provider {
    /**
     * Each field's type matches the presenter constructor parameter it feeds.
     */
    public final Supplier2<AnalyticsTracker> lorviTroManagerProvider;
    public final Supplier2<LordeRenFinder> profileLoaderProvider;
    public final Supplier2<RepositoryProvider> dataSourceProvider;
    public final Supplier2<LordeRenPresenter> notesLoaderProvider;
    public final Supplier2<NowSource> clockProvider;
    public final Supplier2<RitualCongratContentManager> habitRepoProvider;
    public final Supplier2<Feature> featuresProvider;
    public final Supplier2<NotificationScheduler> habitSettingsProvider;
    /**
     * Supplies the DailyCoachingItemFactory that becomes the presenter's planProvider.
     */
    public final Supplier2<DailyCoachingItemFactory> planProvider;
    public final Supplier2<CardFinder> noteRepositoryProvider;
    public final Supplier2<SkillManager> eventBusProvider;
    public final Supplier2<UiStorage> preferencesProvider;
    public final Supplier2<BooleanProperty> ritualEligibilityProvider;
    public final Supplier2<DravoVioSyncScheduler> userRulesProvider;
    public final Supplier2<ReminderManager> ritualSchedulerProvider;
    public final Supplier2<PromptCache> promptCacheProvider;
    public final Supplier2<RitualItemsMapper> habitProgressProvider;
    public final Supplier2<CheckInProcessor> ritualTrackerProvider;
    public final Supplier2<LanguageSettingsScreen> habitReminderProvider;
    /**
     * The only supplier that is not a constructor argument; the constructor sets it from
     * AppDateTimeProvider.
     */
    public final Supplier2<AppDateTime> dateUtilsProvider;
    public final Supplier2<LorviTroInputHolder> habitCompletionsProvider;
    public final Supplier2<FallbackItemFilter> ritualSkipperProvider;
    public final Supplier2<JournalPromptConfig> journalConfigProvider;
    public final Supplier2<LorviTroDependencies> completionSyncProvider;


    /**
     * The arguments are positional: supplier feeds dataSource, supplier2 ritualScheduler, and so
     * on to supplier24 for completionSync, with no supplier18 because date utilities come from
     * elsewhere. Most of them are raw types. If two are swapped, the code still compiles but fails
     * with a ClassCastException when get() assigns the value to a typed local.
     */
    public LorviTroPresenterFactory(ScopedProvider supplier,
                                      ScopedProvider supplier2,
                                      Supplier2 supplier3,
                                      ScopedProvider supplier4,
                                      Supplier2 supplier5,
                                      Supplier2 supplier6,
                                      Supplier2<DravoVioSyncScheduler> supplier7,
                                      Supplier2 supplier8,
                                      Supplier2 supplier9,
                                      Supplier2 supplier10,
                                      Supplier2<CardFinder> supplier11,
                                      Supplier2 supplier12,
                                      Supplier2 supplier13,
                                      Supplier2 supplier14,
                                      Supplier2 supplier15,
                                      Supplier2 supplier16,
                                      Supplier2 supplier17,
                                      Supplier2<PromptCache> supplier19,
                                      Supplier2 supplier20,
                                      Supplier2 supplier21,
                                      Supplier2<FallbackItemFilter> supplier22,
                                      Supplier2 supplier23,
                                      Supplier2 supplier24) {
        // Takes the shared instance from the holder class once, when the factory is built.
        AppDateTimeProvider appDateTime = AppDateTimeProvider.InstanceHolder.INSTANCE;
        this.dataSourceProvider = supplier;
        this.ritualSchedulerProvider = supplier2;
        this.ritualTrackerProvider = supplier3;
        this.eventBusProvider = supplier4;
        this.habitSettingsProvider = supplier5;
        this.preferencesProvider = supplier6;
        this.userRulesProvider = supplier7;
        this.featuresProvider = supplier8;
        this.profileLoaderProvider = supplier9;
        this.notesLoaderProvider = supplier10;
        this.noteRepositoryProvider = supplier11;
        this.habitRepoProvider = supplier12;
        this.clockProvider = supplier13;
        this.lorviTroManagerProvider = supplier14;
        this.ritualEligibilityProvider = supplier15;
        this.habitReminderProvider = supplier16;
        this.planProvider = supplier17;
        // The method reference defers the call, so each get() asks the shared instance again
        // rather than reusing a value captured here.
        this.dateUtilsProvider = appDateTime::get;
        this.promptCacheProvider = supplier19;
        this.habitProgressProvider = supplier20;
        this.habitCompletionsProvider = supplier21;
        this.ritualSkipperProvider = supplier22;
        this.journalConfigProvider = supplier23;
        this.completionSyncProvider = supplier24;
    }

    @Override
    public final Object get() {
        // Every supplier is resolved on each call, in the same order as the presenter
        // constructor's parameters.
        RepositoryProvider repositoryProvider = this.dataSourceProvider.get();
        ReminderManager ritualScheduler = this.ritualSchedulerProvider.get();
        CheckInProcessor ritualTracker = this.ritualTrackerProvider.get();
        SkillManager eventBus = this.eventBusProvider.get();
        NotificationScheduler habitSettings = this.habitSettingsProvider.get();
        UiStorage preferences = this.preferencesProvider.get();
        DravoVioSyncScheduler userRules = this.userRulesProvider.get();
        Feature features = this.featuresProvider.get();
        LordeRenFinder profileLoader = this.profileLoaderProvider.get();
        LordeRenPresenter notesLoader = this.notesLoaderProvider.get();
        CardFinder noteRepository = this.noteRepositoryProvider.get();
        RitualCongratContentManager habitRepo = this.habitRepoProvider.get();
        NowSource clock = this.clockProvider.get();
        AnalyticsTracker lorviTroManager = this.lorviTroManagerProvider.get();
        BooleanProperty ritualEligibility = this.ritualEligibilityProvider.get();
        LanguageSettingsScreen habitReminder = this.habitReminderProvider.get();
        DailyCoachingItemFactory dailyCoachingItemFactory = this.planProvider.get();
        AppDateTime dateUtils = this.dateUtilsProvider.get();
        PromptCache promptCache = this.promptCacheProvider.get();
        RitualItemsMapper habitProgress = this.habitProgressProvider.get();
        LorviTroInputHolder habitCompletions = this.habitCompletionsProvider.get();
        FallbackItemFilter ritualSkipper = this.ritualSkipperProvider.get();
        JournalPromptConfig journalConfig = this.journalConfigProvider.get();
        LorviTroDependencies completionSync = this.completionSyncProvider.get();
        // The arguments must stay in this exact order, because the constructor's parameters are
        // positional and several share adjacent positions with different types.
        return new LorviTroPresenter(repositoryProvider,
                ritualScheduler,
                ritualTracker,
                eventBus,
                habitSettings,
                preferences,
                userRules,
                features,
                profileLoader,
                notesLoader,
                noteRepository,
                habitRepo,
                clock,
                lorviTroManager,
                ritualEligibility,
                habitReminder,
                dailyCoachingItemFactory,
                dateUtils,
                promptCache,
                habitProgress,
                habitCompletions,
                ritualSkipper,
                journalConfig,
                completionSync);
    }
}
