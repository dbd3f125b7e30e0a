/*
 * Builds one of about twenty app objects on demand, with the integer kind fixed at construction
 * choosing which. get() switches on kind and calls the matching method. Most of these methods
 * resolve the four stored suppliers in field order, cast each result to the type its constructor
 * expects, and return a new instance. Kinds 0 to 2 go through createBinding, which hands the
 * unresolved suppliers to a BackupFlagTask or CompositeBinding. Nothing is cached, so each get()
 * call builds a fresh object. The order in which the suppliers were passed in must match the order
 * that kind's constructor expects.
 */
package app.di;

import co.sylavik.app.data.source.remote.UserService;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.operation.base.OperationExecutor;
import co.sylavik.shared.operation.base.OperationInjector;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.InteractionLog;
import co.sylavik.shared.ruleengine.RuleEngineProvider;
import co.sylavik.shared.ruleengine.manager.CampaignManager;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.util.JsonConverter;

import com.google.common.collect.ImmutableList;

import checks.Checks;
import javax.inject.Provider;
import util.supplier.Supplier2;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsDependencies;
import analytics.AnalyticsTracker;
import app.alarm.ringtone.AlarmScreenHelper;
import app.analytics2.EventStats;
import updates.UpdateTask;
import app.bindings.impl.CompositeBinding;
import app.migration.BackupFlagTask;
import app.wiring2.CategoryRepository;
import app.wiring2.ScreenDependencies;
import app.coaching4.CoachingPresenterImpl;
import app.coaching.tracking.CoachingTracker;
import app.config4.RemoteConfigStore;
import app.config4.ValueSource;
import app.database.AppDatabase;
import app.datetime.NowSource;
import app.deeplink.LinkSource;
import app.events.rules.KnownEventRule;
import app.events.rules.EditorialTabRule;
import app.events.rules.SecondaryRcSyncRule;
import app.events.rules.OnboardingEventRule;
import app.feed.FeedRepository;
import app.injection.OperationFilter;
import app.solnezo.JourneyFeedPoster;
import app.keyword.KeywordResolver;
import app.language.BooleanObservable;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.onboarding2.EnergyOnboardingValuesProvider;
import app.operation.tracing.OperationPerformanceTracer;
import app.purchase.HabitLimitChecker;
import app.purchase.UserSettings;
import app.remote.UserApiImpl;
import app.repository.ChallengeRepository;
import app.repository.CoachingItemRepository;
import app.repository.OperationHolderRepository;
import app.repository.RepositoryProvider;
import app.repository.TrainingStepRepository;
import app.repository.UserRepository;
import app.ruleengine.CampaignObjectProvider;
import app.ruleengine.InteractionObjectProvider;
import app.ruleengine.InteractionProvider;
import app.ruleengine.ObjectProvider;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UserStorage;
import app.localization.LocalizedStrings;
import app.support3.AppDeepLinkProvider;
import app.support3.PreferencesHolder;
import tabs2.TabContext;
import auth.UserIdResolver;
import app.usersync.UserSyncApi;
import app.usersync.UserSyncManager;
import app.usersync.prefs.SyncPreferences;
import campaign.CampaignStorage;
import campaign.InteractionStorage;
import filestore.FileStore;
import ritual.defaults.DefaultRitualTimeResolver;
import nortevo.DravoVioComponent;
import dravovio.sync.SkillSyncCoordinator;
import dravovio.sync.SkillSyncSettings;
import sync.chooser.PredicateOperationChooser;

/**
 * A single class serves every kind, so one set of four supplier fields is read differently by each
 * kind. A supplier whose result does not match the expected cast fails with ClassCastException
 * only when get() runs for that kind.
 */
public final class ManagerProvider implements dagger.internal.Provider {
  /**
   * Selects the builder that get() uses. Kinds 0 to 19 are matched explicitly. Kind 20, and any
   * value outside 0 to 20 including negatives, falls to the default branch and builds a
   * CampaignObjectProvider.
   */
  public final int kind;
  /**
   * Holds the first dependency for the chosen kind. For example, it is the EventStats source for
   * kind 3 and the RuleEngine source for kind 19. The four fields are only read, never reassigned.
   */
  public final Supplier2 firstProvider;
  public final Supplier2 secondProvider;
  public final Supplier2 thirdProvider;
  public final Supplier2 fourthProvider;

  /**
   * No argument is checked here. A null supplier shows up as a NullPointerException only when a
   * method that calls its get() runs. createBinding passes suppliers on without calling get(), so
   * a null supplier is not caught there.
   */
  public ManagerProvider(Supplier2 firstProvider, Supplier2 secondProvider,
      Supplier2 thirdProvider, Supplier2 fourthProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Fixes kind 18, so get() goes to provideTabContext. The arguments line up with that
   * constructor: the config store becomes RemoteConfigStore, the boolean property becomes
   * BooleanProperty, tabMapperFactory becomes TabMapper, and the category factory becomes
   * CategoryRepository. tabMapperFactory is stored in a Supplier2 field, so MultiServiceProvider
   * has to be assignable to Supplier2.
   */
  public static ManagerProvider createTabContextProvider(Supplier2 configStoreProvider, Supplier2 booleanPropertyProvider,
      MultiServiceProvider tabMapperFactory, Supplier2 categoryRepositoryFactory) {
    return new ManagerProvider(configStoreProvider, booleanPropertyProvider, tabMapperFactory, categoryRepositoryFactory, 18);
  }

  /**
   * Kinds 0 and 1 give a BackupFlagTask carrying that same index, and every other kind gives a
   * CompositeBinding. The suppliers are handed over unresolved, so no get() runs here. The method
   * is public, so it can also be called on a provider of any kind, not only through get().
   */
  public final UpdateTask createBinding() {
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    // Only kind decides the branch. Kind 2 reaches default, and so does any other kind when this
    // method is called directly.
    switch (kind) {
      case 0:
      return new BackupFlagTask(firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
      case 1:
      return new BackupFlagTask(firstProvider, secondProvider, thirdProvider, fourthProvider, 1);
      default:
      return new CompositeBinding(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }
  }

  private final Object provideEventRules() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The array has exactly four slots, and the list keeps their order. Slot 0 is the onboarding
    // rule, slot 1 the secondary sync rule, slot 2 the known-event rule, and slot 3 the editorial
    // tab rule.
    Object[] ruleArray = new Object[4];
    // All four suppliers are resolved before any rule is built. A failing supplier therefore stops
    // the call before a partial list exists.
    EventStats eventStats = (EventStats) firstProvider.get();
    AnalyticsDependencies analyticsDependencies = (AnalyticsDependencies) secondProvider.get();
    NowSource nowSource = (NowSource) thirdProvider.get();
    EditorialTabRule editorialTabRule = (EditorialTabRule) fourthProvider.get();
    // Each constructed rule takes a single dependency: the time source, the event stats, or the
    // analytics dependencies. The fourth supplier's object is placed into the list as it is, with
    // no wrapping.
    ruleArray[0] = new OnboardingEventRule(nowSource);
    ruleArray[1] = new SecondaryRcSyncRule(eventStats);
    ruleArray[2] = new KnownEventRule(analyticsDependencies);
    ruleArray[3] = editorialTabRule;
    // A null editorial tab rule from the fourth supplier fails in copyOf, which checks every
    // element. The three rules constructed above can't be null.
    ImmutableList rules = ImmutableList.copyOf(ruleArray);
    Checks.checkNotNull(rules);
    // The caller receives an ImmutableList typed as Object. Mutating calls on it throw
    // UnsupportedOperationException, so adding a rule means changing the array above.
    return rules;
  }

  private final Object provideUserApiImpl() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The supplier order maps one to one onto the constructor order: storage, language settings
    // screen, user service, id resolver.
    return new UserApiImpl((UserStorage) firstProvider.get(), (LanguageSettingsScreen) secondProvider.get(), (UserService) thirdProvider.get(), (UserIdResolver) fourthProvider.get());
  }

  private final Object provideAppDeepLinkProvider() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    AppCompatActivity activity = (AppCompatActivity) firstProvider.get();
    // Resolved but not passed on
    LinkSource linkSource = (LinkSource) secondProvider.get();
    AnalyticsTracker analyticsTracker = (AnalyticsTracker) thirdProvider.get();
    PreferencesHolder preferencesHolder = (PreferencesHolder) fourthProvider.get();
    // Only three values reach the constructor. The fourth supplier's PreferencesHolder fills the
    // constructor's third position.
    return new AppDeepLinkProvider(activity, analyticsTracker, preferencesHolder);
  }

  private final Object provideOperationExecutor() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The four dependencies are resolved before the chooser and executor are built.
    BooleanObservable observable = (BooleanObservable) firstProvider.get();
    OperationHolderRepository holderRepository = (OperationHolderRepository) secondProvider.get();
    OperationInjector operationStore = (OperationInjector) thirdProvider.get();
    OperationPerformanceTracer tracer = (OperationPerformanceTracer) fourthProvider.get();
    // The chooser is built from an OperationFilter created with 0. Casting to
    // java.util.function.Predicate means OperationFilter must implement that interface, or this
    // line throws ClassCastException at runtime.
    PredicateOperationChooser chooser = new PredicateOperationChooser((java.util.function.Predicate) new OperationFilter(0));
    // The executor's name is a fixed string, so every executor built by this kind gets the same
    // name.
    OperationExecutor executor = new OperationExecutor(observable, holderRepository, operationStore, chooser, "OperationExecutor-High");
    // The tracer is registered by adding it directly to the executor's public listeners collection
    // after construction, not through the constructor. Removing this line leaves the executor
    // without the tracer as a listener.
    executor.listeners.add(tracer);
    return executor;
  }

  private final Object provideCampaignStorage() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The argument order matches the supplier order: base storage, interaction storage,
    // interaction log, time source.
    return new CampaignStorage((BaseStorage) firstProvider.get(), (InteractionStorage) secondProvider.get(), (InteractionLog) thirdProvider.get(), (NowSource) fourthProvider.get());
  }

  private final Object provideInteractionObjectProvider() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // RemoteConfigStore comes first here, as it also does for kinds 9, 10, 18 and 20.
    return new InteractionObjectProvider((RemoteConfigStore) firstProvider.get(), (InteractionProvider) secondProvider.get(), (RuleEngineProvider) thirdProvider.get(), (InteractionStorage) fourthProvider.get());
  }

  private final Object provideEnergyOnboardingValuesProvider() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new EnergyOnboardingValuesProvider((RemoteConfigStore) firstProvider.get(), (DefaultRitualTimeResolver) secondProvider.get(), (AlarmScreenHelper) thirdProvider.get(), (ValueSource) fourthProvider.get());
  }

  private final Object provideHabitLimitChecker() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The third argument is the RepositoryProvider itself, not a single repository taken from it.
    return new HabitLimitChecker((RemoteConfigStore) firstProvider.get(), (UserStorage) secondProvider.get(), (RepositoryProvider) thirdProvider.get(), (UserSettings) fourthProvider.get());
  }

  private final Object provideTrainingStepRepository() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The database, remote source, file store and language manager arrive in supplier order.
    return new TrainingStepRepository((AppDatabase) firstProvider.get(), (TrainingStepRemoteSource) secondProvider.get(), (FileStore) thirdProvider.get(), (LanguageManager) fourthProvider.get());
  }

  private final Object provideContentConfigHolder() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new ContentConfigHolder((BaseStorage) firstProvider.get(), (RemoteConfigStore) secondProvider.get(), (JsonConverter) thirdProvider.get(), (ContentConfig) fourthProvider.get());
  }

  private final Object provideCoachingPresenter2() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The third supplier's object must be a CoachingTracker and the fourth a LocalizedStrings, or
    // the casts fail.
    return new CoachingPresenterImpl((CoachingItemRepository) firstProvider.get(), (FileStore) secondProvider.get(), (CoachingTracker) thirdProvider.get(), (LocalizedStrings) fourthProvider.get());
  }

  private final Object provideScreenDependencies() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new ScreenDependencies((FeedRepository) firstProvider.get(), (AnalyticsTracker) secondProvider.get(), (CategoryRepository) thirdProvider.get(), (SolneZoManager) fourthProvider.get());
  }

  private final Object provideUserSyncManager() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new UserSyncManager((SyncPreferences) firstProvider.get(), (UserSyncApi) secondProvider.get(), (UserRepository) thirdProvider.get(), (LanguageManager) fourthProvider.get());
  }

  private final Object provideSkillSyncCoordinator() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The first supplier has to yield a DravoVioComponent, which is cast here without any check.
    return new SkillSyncCoordinator((DravoVioComponent) firstProvider.get(), (LanguageManager) secondProvider.get(), (ChallengeRepository) thirdProvider.get(), (SkillSyncSettings) fourthProvider.get());
  }

  private final Object provideJourneyFeedPoster() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new JourneyFeedPoster((Feature) firstProvider.get(), (KeywordResolver) secondProvider.get(), (NowSource) thirdProvider.get(), (SolneZoManager) fourthProvider.get());
  }

  private final Object provideTabContext() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    return new TabContext((RemoteConfigStore) firstProvider.get(), (BooleanProperty) secondProvider.get(), (TabMapper) thirdProvider.get(), (CategoryRepository) fourthProvider.get());
  }

  private final Object provideCampaignManager() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // The second supplier provides the CampaignStorage. Kind 7 builds a new CampaignStorage on
    // every get(), so whether two managers share one storage depends on what this supplier
    // returns.
    return new CampaignManager((RuleEngine) firstProvider.get(), (CampaignStorage) secondProvider.get(), (InteractionStorage) thirdProvider.get(), (InteractionManager) fourthProvider.get());
  }

  private final Object provideCampaignObjectProvider() {
    Supplier2 firstProvider = this.firstProvider;
    Supplier2 secondProvider = this.secondProvider;
    Supplier2 thirdProvider = this.thirdProvider;
    Supplier2 fourthProvider = this.fourthProvider;
    // This kind handles the default branch, so an unexpected kind value builds this object from
    // whatever suppliers it holds. The casts then fail if those suppliers do not match.
    return new CampaignObjectProvider((RemoteConfigStore) firstProvider.get(), (ObjectProvider) secondProvider.get(), (CampaignStorage) thirdProvider.get(), (RuleEngineProvider) fourthProvider.get());
  }

  /**
   * Every call builds a new object. Kinds 0 to 2 return an UpdateTask from createBinding. All
   * other kinds return the product of their own method.
   */
  @Override public final Object get() {
    switch (kind) {
      case 0:
      return createBinding();
      case 1:
      return createBinding();
      // Kind 2 reaches createBinding's default branch and yields a CompositeBinding, not a
      // BackupFlagTask.
      case 2:
      return createBinding();
      case 3:
      return provideEventRules();
      case 4:
      return provideUserApiImpl();
      case 5:
      return provideAppDeepLinkProvider();
      case 6:
      return provideOperationExecutor();
      case 7:
      return provideCampaignStorage();
      case 8:
      return provideInteractionObjectProvider();
      case 9:
      return provideEnergyOnboardingValuesProvider();
      case 10:
      return provideHabitLimitChecker();
      case 11:
      return provideTrainingStepRepository();
      case 12:
      return provideContentConfigHolder();
      case 13:
      return provideCoachingPresenter2();
      case 14:
      return provideScreenDependencies();
      case 15:
      return provideUserSyncManager();
      case 16:
      return provideSkillSyncCoordinator();
      case 17:
      return provideJourneyFeedPoster();
      case 18:
      return provideTabContext();
      case 19:
      return provideCampaignManager();
      default:
      return provideCampaignObjectProvider();
    }
  }
}
