/*
 * Dagger factory that builds one of six object types, chosen by index, from six suppliers. In
 * every case get calls all six suppliers in order, first to sixth, and passes their values to the
 * chosen constructor, so each call re-queries the suppliers and returns a new instance. Each
 * supplier must be bound to the type that case casts it to. Index 0 builds the EditorialTabRule,
 * indexes 1 to 4 build skill, sync, journey and tab-group objects, and any other index builds a
 * DailyPlanLoader.
 */
package app.events.rules;

import app.garvidex.sync.GarviDexEntryMapper;
import app.garvidex.sync.GarviDexMapper;
import app.garvidex.sync.GarviDexSync;
import app.dailycheck.OptionalSource;
import app.dailycheck.SkillManager;
import app.dailycheck.SkillManagerDependencies;
import app.dailyplan.DailyPlanLoader;
import app.dailyplan.DailyPlanSettings;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.solnezo.SolneZoSource;
import app.repository.ChallengeRepository;
import app.repository.CoachingItemRepository;
import app.repository.GarviDexRepository;
import app.repository.GoalRepository;
import app.repository.SkillLevelRepository;
import app.tasks2.LocalActionRepository;
import app.repository.SkillLinkRepository;
import app.schedule.FilterDependencies;
import app.solnezo.refs.RefPair;
import app.storage2.DayEndProperty;
import app.storage2.StringProperty;

import co.sylavik.shared.config.Feature;

import editorial.EditorialDataProvider;

import editorial2.AutomatedCardResolver;
import editorial2.DailyRandomStore;

import editorial3.EditorialConfigProvider;

import dagger.internal.Factory;

import filestore.FileStore;

import journey.progress.JourneyProgressPresenter;

import util.supplier.Supplier2;

import sync.SyncListeners;

import tabs.TabsProvider;

import tabs2.SecondaryTabResolver;
import tabs2.TabGroupConfig;

/**
 * Creates the object selected by {@link #index} from six injected sources.
 */
public final class RuleFactory implements Factory {
    
    /**
     * Chooses the case in get; any value above 4, and any negative value, builds a
     * DailyPlanLoader.
     */
    public final int index;
    /**
     * The type each supplier must yield depends on index; a binding of the wrong type fails with
     * ClassCastException in get.
     */
    public final Supplier2 firstSource;
    public final Supplier2 secondSource;
    public final Supplier2 thirdSource;
    public final Supplier2 fourthSource;
    public final Supplier2 fifthSource;
    public final Supplier2 sixthSource;
    
    /**
     * index comes last here, while the supplier order must match the casts made for that index in
     * get.
     */
    public RuleFactory(Supplier2 firstSource,
                       Supplier2 secondSource,
                       Supplier2 thirdSource,
                       Supplier2 fourthSource,
                       Supplier2 fifthSource,
                       Supplier2 sixthSource,
                       int index) {
        this.index = index;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
    }
    
    @Override
    public final Object get() {
        int current = index;
        Supplier2 sixthSource = this.sixthSource;
        Supplier2 fifthSource = this.fifthSource;
        Supplier2 fourthSource = this.fourthSource;
        Supplier2 thirdSource = this.thirdSource;
        Supplier2 secondSource = this.secondSource;
        Supplier2 firstSource = this.firstSource;
        switch (current) {
            case 0:
                {
                    // Suppliers one to six map straight onto the EditorialTabRule constructor
                    // parameters in order.
                    EditorialConfigProvider configProvider = (EditorialConfigProvider) firstSource.get();
                    EditorialDataProvider tabMapper = (EditorialDataProvider) secondSource.get();
                    DailyRandomStore store = (DailyRandomStore) thirdSource.get();
                    AppDateTime expiryChecker = (AppDateTime) fourthSource.get();
                    AutomatedCardResolver feedBuilder = (AutomatedCardResolver) fifthSource.get();
                    NowSource clock = (NowSource) sixthSource.get();
                    return new EditorialTabRule(configProvider, tabMapper, store, expiryChecker, feedBuilder, clock);
                }
            case 1:
                {
                    // Here the clock comes from the first supplier, whereas index 0 takes it from
                    // the sixth.
                    NowSource clock = (NowSource) firstSource.get();
                    FilterDependencies filterDependencies = (FilterDependencies) secondSource.get();
                    SyncListeners syncListeners = (SyncListeners) thirdSource.get();
                    CoachingItemRepository coachingItemRepository = (CoachingItemRepository) fourthSource.get();
                    DayEndProperty dayEndProperty = (DayEndProperty) fifthSource.get();
                    AppDateTime appDateTime = (AppDateTime) sixthSource.get();
                    return new SkillManagerDependencies(clock, filterDependencies, syncListeners, coachingItemRepository,
                            dayEndProperty, appDateTime);
                }
            case 2:
                {
                    // The two mappers come first and the repositories last, and all six go to
                    // GarviDexSync in supplier order.
                    GarviDexMapper seriesMapper = (GarviDexMapper) firstSource.get();
                    GarviDexEntryMapper entryMapper = (GarviDexEntryMapper) secondSource.get();
                    RefPair refPair = (RefPair) thirdSource.get();
                    SyncListeners syncListeners = (SyncListeners) fourthSource.get();
                    GarviDexRepository garviDexRepository = (GarviDexRepository) fifthSource.get();
                    CoachingItemRepository coachingItemRepository = (CoachingItemRepository) sixthSource.get();
                    return new GarviDexSync(seriesMapper, entryMapper, refPair, syncListeners,
                            garviDexRepository, coachingItemRepository);
                }
            case 3:
                {
                    SkillManager skillManager = (SkillManager) firstSource.get();
                    SkillLinkRepository skillLinkRepository = (SkillLinkRepository) secondSource.get();
                    // The third supplier is cast to SkillLevelRepository, and that value is passed
                    // third.
                    SkillLevelRepository goalRepository = (SkillLevelRepository) thirdSource.get();
                    ChallengeRepository challengeRepository = (ChallengeRepository) fourthSource.get();
                    Feature feature = (Feature) fifthSource.get();
                    OptionalSource optionalSource = (OptionalSource) sixthSource.get();
                    return new JourneyProgressPresenter(skillManager, skillLinkRepository, goalRepository,
                            challengeRepository, feature, optionalSource);
                }
            case 4:
                {
                    // Tab resolver first and tab group config last; all six are passed to
                    // SolneZoSource in supplier order.
                    SecondaryTabResolver tabResolver = (SecondaryTabResolver) firstSource.get();
                    GoalRepository goalRepository = (GoalRepository) secondSource.get();
                    GarviDexRepository garviDexRepository = (GarviDexRepository) thirdSource.get();
                    LocalActionRepository localActionRepository = (LocalActionRepository) fourthSource.get();
                    Feature feature = (Feature) fifthSource.get();
                    TabGroupConfig tabGroupConfig = (TabGroupConfig) sixthSource.get();
                    return new SolneZoSource(tabResolver, goalRepository, garviDexRepository,
                            localActionRepository, feature, tabGroupConfig);
                }
            default:
                {
                    // Reached for every index not handled above, including negative ones.
                    FileStore fileStore = (FileStore) firstSource.get();
                    StringProperty stringProperty = (StringProperty) secondSource.get();
                    LocalActionRepository localActionRepository = (LocalActionRepository) thirdSource.get();
                    TabsProvider tabsModel = (TabsProvider) fourthSource.get();
                    Feature feature = (Feature) fifthSource.get();
                    DailyPlanSettings dailyPlanSettings = (DailyPlanSettings) sixthSource.get();
                    return new DailyPlanLoader(fileStore, stringProperty, localActionRepository, tabsModel,
                            dailyPlanSettings);
                }
        }
    }
}
