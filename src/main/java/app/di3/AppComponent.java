package app.di3;

import android.app.Application;
import app.feed3.FeedItemFactory;
import lottie.LottieLoader;

import analytics.AnalyticsDependencies;
import analytics.AnalyticsState;
import analytics.AnalyticsTracker;
import analytics.ConditionFetchListener;
import analytics.DailyEventCounter;
import analytics.ExtraTraitsProvider;
import analytics.FabAnalyticsTracker;
import analytics.UserTraitsBuilder;

import app.analytics2.EventStats;
import app.auth.AnalyticsInitializer;
import app.analytics2.EventTracker;
import app.config4.FeatureFetchListener;
import app.config4.RemoteConfigStore;
import app.config4.SessionConfigPair;
import app.config7.CompositeConfig;
import app.config7.LocalConfig;
import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.diagnostics.AppServices;
import app.events.rules.KnownEventRule;
import app.events.rules.OnboardingEventRule;
import app.events.rules.SecondaryRcSyncRule;
import app.events.rules.RuleSet;
import app.language.DaysSinceOnboarding;
import app.language.LanguageManager;
import app.animation2.DurationFormatter;
import app.animation2.WebViewBridge;
import app.injection.OperationDependencyInjector;
import app.inappmessage.InAppMessageBuilder;
import app.ui.dialogs.RingtoneChooserDialog;
import app.prefs.DisplayNameProvider;
import app.remote.UserApiImpl;
import auth.OperationHolder;
import auth.UserIdResolver;
import app.auth.FirebaseTopicManager;
import app.circles2.CircleTopicSubscriptions;
import app.circles2.CircleTopicsDependencies;
import app.upload.UploadRemoteSource;
import onboarding.OnboardingStore;
import app.remoteconfig.DefaultConfigValueProviderImpl;
import app.remoteconfig.FetchRemoteConfigListener;
import app.repository.CallbackRegistry;
import app.repository.DatabaseHolder;
import app.repository.OperationHolderRepository;
import app.content.ContentItemLoader;
import app.repository.ChallengeRepository;
import app.repository.CoachingItemRepository;
import app.repository.CompletionRepository;
import app.repository.GarviDexRepository;
import app.repository.GoalRepository;
import app.repository.SkillLevelRepository;
import app.repository.GoalStatLoader;
import app.repository.HabitSearcher;
import app.repository.LazyRepositoryProvider;
import app.repository.LordeRenHabitStatRepository;
import app.repository.LordeRenRepository;
import app.repository.NameRepository;
import app.repository.QuizRepository;
import app.repository.ReferencedRecordStore;
import app.repository.RepositoryContext;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.ScheduledEventRepository;
import app.repository.SettingsRepository;
import app.repository.SkillLinkRepository;
import app.repository.StoredRecordDao;
import app.repository.TrainingRepository;
import app.repository.UserHabitRepository;
import app.repository.UserRepository;
import app.remote.DownloadApiImpl;
import app.store.AndroidStore;
import app.transport.TransportBackend;
import app.repository.TableNameResolver;
import app.storage2.BaseStorage;
import app.storage2.StorageFactory;
import app.storage2.BooleanProperty;
import app.storage2.StorageDependencies;
import app.storage2.StorageWithTracker;
import app.storage2.StorageWrapper;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.support3.AndroidDeviceInfoProvider;
import app.support3.ConnectivityMonitor;
import app.support3.InterstitialController;

import campaign.InteractionStorage;

import co.sylavik.app.SylaVikApplication;
import co.sylavik.app.deeplink.AndroidDeeplinkLauncherFactory;
import co.sylavik.app.deeplink.DeeplinkIntentBuilder;
import co.sylavik.app.deeplink.DeeplinkIntentBuilderImpl;
import co.sylavik.app.data.source.remote.UserService;
import co.sylavik.app.log.CrashlyticsTree;
import co.sylavik.shared.Hints;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.operation.OperationGroup;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.ruleengine.DelayExpressionTranslator;
import co.sylavik.shared.ruleengine.RuleContext;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.AppNamespace;
import co.sylavik.shared.ruleengine.namespaces.CampaignNamespace;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespace;
import co.sylavik.shared.ruleengine.namespaces.DeviceNamespace;
import co.sylavik.shared.ruleengine.namespaces.EventNamespace;
import co.sylavik.shared.ruleengine.namespaces.FeatureNamespace;
import co.sylavik.shared.ruleengine.namespaces.InteractionNamespace;
import co.sylavik.shared.ruleengine.namespaces.PremiumNamespace;
import co.sylavik.shared.ruleengine.namespaces.ScriptNamespace;
import co.sylavik.shared.ruleengine.namespaces.SurveyNamespace;
import co.sylavik.shared.ruleengine.namespaces.TimeNamespace;
import co.sylavik.shared.ruleengine.namespaces.UiNamespace;
import co.sylavik.shared.ruleengine.namespaces.UserNamespace;
import co.sylavik.shared.ruleengine.manager.CurrentDravoVioProvider;
import co.sylavik.shared.util.JsonConverter;

import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.alarm.AlarmInitService;
import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.alarm.AlarmService;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.firebase.FirebaseMessagingServiceImpl;
import co.sylavik.app.notification.NotificationActionService;
import co.sylavik.app.ui.dialogs.GoalCompletedDialog;
import co.sylavik.app.ui.screen.feedback.SupportNavigator;
import co.sylavik.app.ui.screen.solvvy.SolvvyActivity;
import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.app.ui.views.RitualBubble;
import co.sylavik.app.ui.views.RitualCheckbox;
import co.sylavik.app.ui.views.TimelineView;
import co.sylavik.app.ui.views.TrainingStartView;
import co.sylavik.app.ui.views.drawer.MaterialJourney;

import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import filestorage.FileStorage;

import habit.HabitDataSource;

import holdout.HoldoutPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.dailycheck.ReminderManager;
import app.async.ContentApiMinorVersionProvider;
import app.async.RemoteContentApi;
import app.backend.ContentServiceFactory;
import app.repository.ContentRepository;
import app.sync.remote.SyncComponents;
import app.sync6.MetadataSyncer;
import app.sync6.SyncFlags;
import app.sync.notify.NewContentNotifier;
import app.repository.DailyCoachingStore;
import app.repository.TrainingRepository2;
import app.repository.TrainingStepRepository;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;
import co.sylavik.shared.data.source.remote.TrainingRemoteSource;
import co.sylavik.shared.data.source.remote.TrainingStepRemoteSource;
import app.remote.FunctionsDataSource;
import app.support3.FcmTokenProvider;
import co.sylavik.app.data.source.remote.FunctionsService;
import co.sylavik.app.data.source.remote.fileupload.UploadBackendService;
import filestorage.FirebaseRemoteFileStorage;
import co.sylavik.app.data.source.remote.content.ContentService;
import co.sylavik.shared.data.source.remote.ContentConfig;
import co.sylavik.shared.data.source.remote.ContentConfigHolder;
import co.thefab.mind.R;
import concurrency.AppExecutors;
import ringtone.RingtoneConverter;
import ringtone.RingtoneSyncStrategy;
import ringtonesource.RingtoneDataStore;
import app.builder.NotificationBuilderFactory;
import app.dailycheck.LordeRenFinder;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.RitualCreator;
import app.factories.AndroidReminderScheduler;
import app.factories.SwitchSupplier;
import app.notification.AndroidNotificationManager;
import app.notifications2.NotificationScheduler;
import app.onboarding2.EnergyOnboardingValuesProvider;
import app.payload.PayloadHolder;
import app.schedule.AvailableItemFilter;
import app.schedule.FilterBundle;
import app.schedule.FilterWrapper;
import app.scheduler.Scheduler;
import app.scheduler.WorkScheduler;
import app.storage2.StringProperty;
import app.ui.state.ResultHolder;
import co.sylavik.shared.util.JsonMapper;
import content2.NotificationContentManager;
import localization.AndroidLocalizationProvider;
import onboarding4.OnboardingStrings;
import app.dailycheck.SkillManager;
import app.dailycheck.DefaultSkillManager;
import app.dailycheck.RitualResolver;
import app.dailycheck.StartSkillGoalHelper;
import app.deeplink2.SolneZoRepository;
import app.feed.factory.CardFinder;
import app.challenge3.ChallengesConfigProvider;
import app.config6.GoalScreenConfigDescriptor;
import app.data.dao.RecordDao;
import app.notification.NotificationBase;
import app.solnezo.JourneyFeedPoster;
import app.solnezo.NextChallengeScheduler;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoManagerImpl;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.solnezo.stats.FakeSolneZoStatsProvider;
import app.solnezo.stats.LiveDravoVioStatsProvider;
import app.sync.solnezo.SolneZoConfigUpdater;
import app.sync7.DravoVioSyncScheduler;
import app.sync7.SyncConfig;
import challenge.ManualChallengesConfigProvider;
import co.sylavik.app.data.source.remote.livechallenges.SolneZoConfigService;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProviderImpl;
import co.sylavik.shared.feature.challenge.manual.data.SolneZoMapper;
import dravovio.setup.UserHabitInitializer;
import editorial2.AutomatedSolneZoConfigStore;
import feed3.LastFeedTopicResolver;
import livecollection.CollectionConfigRepository;
import solnezo.SolneZoRemoteSource;
import sync.SyncUseCases;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import auth.UserAuthManager;
import app.profile.ProfilePictureStore;
import ritual.defaults.DefaultRitualTimeResolver;
import co.sylavik.shared.billing.BillingClient;
import app.language.BooleanObservable;
import app.campaign.install.CampaignTracker;
import app.purchase.ProductsFetchReporter;
import app.subscription2.PremiumResetCommand;
import app.subscription2.PurchaseOperationContext;
import app.subscription2.PurchaseSyncer;
import app.subscription2.SphereNotificationReset;
import app.subscription2.SubscriptionContext;
import app.subscription2.SubscriptionHolder;
import app.tasks2.AndroidBilling;
import app.tasks2.InventoryManager;
import app.tasks2.OwnedProductChecker;
import app.tasks2.PurchaseResponseDispatcher;
import campaignstorage.CampaignPreferences;
import trial.TrialHandler;
import javax.inject.Provider;

import app.alarm.ringtone.AlarmScreenHelper;
import app.dailycheck.RitualTimeCalculator;
import app.notifications2.RemoteNotificationScheduler;
import app.onboarding.challenge.OnboardingPreferencesImpl;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.purchase.UserSettings;
import app.random.PermutationStore;
import app.random.Shuffler;
import app.reminder.RandomReminderTimeProvider;
import app.storage2.DayEndProperty;
import app.storage2.ScopedStorage;
import app.support3.StartLordeRenHelper;
import app.tasks2.TrialPlanConfig;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import java.util.Optional;
import premium.DeepLinkHandler;
import scenes.SceneImageFileNameProvider;
import app.circles5.DatabaseJoinedCirclesStorage;
import app.circles5.JoinedCirclesDatabaseWrapper;
import app.circles5.JoinedCirclesStorage;
import mapper.EntityMapper;
import app.congrat.ScreenResolver;
import content2.AnyScriptContentManager;

import app.deeplink3.DeeplinkUrlResolver;
import app.deeplink3.DeeplinkUrlResolverImpl;
import app.keyword.AppKeywordResolver;
import app.keyword.KeywordResolver;
import app.purchase.TodayTemplateResolver;
import app.util.support.Base64Encoder;
import app.util2.AppInstanceIdFactory;
import broadcast.BroadcastRegistrar;
import co.sylavik.app.ui.screen.ShareManager;
import co.sylavik.app.ui.screen.ShareNavigator;

import module.AndroidModule;
import module.NetworkModule;

import okhttp3.OkHttpClient;

import referrer.InstallReferrerTracker;

import results.ResultsProvider;

import retrofit2.Retrofit;

import sharedmodule.SharedModule;

import text.StringUtils;

import updates.StoredVersionStore;
import updates.UpdateRunner;
import updates.UpdateTask;
import updates.VersionStore;

import supportchat.FreshchatHost;

import workers.AppWorkerFactory;

/**
 * The application's dependency graph, written by hand: built once in SylaVikApplication.onCreate
 * from its modules and the application, each object made once. initApplication hands the
 * application the objects it starts with. Collaborators that are not built yet are handed in as
 * lazies that fail, naming the missing piece, when first used.
 */
public final class AppComponent implements ApplicationComponent {
    public final AndroidModule androidModule;
    public final StringUtils stringUtils;
    public final SharedModule sharedModule;
    public final NetworkModule networkModule;
    public final SylaVikApplication application;

    public final LanguageManager languageManager;
    public final JsonConverter jsonConverter;
    public final AppDatabase database;
    public final StorageFactory storageFactory;
    /** The key-value storages by their names in the database. */
    public final BaseStorage mindStorage;
    public final BaseStorage userPreferences;
    public final BaseStorage uiPreferences;
    public final BaseStorage featureStorage;
    public final BaseStorage experimentsStorage;
    public final NowSource nowSource;
    /** The repositories over the app's database, each made on first use and then kept. */
    public final RepositoryProvider repositoryProvider;
    public final RemoteConfigStore remoteConfigStore;
    public final AndroidDeviceInfoProvider deviceInfoProvider;
    public final StorageDependencies storageDependencies;
    public final EventStats eventStats;
    public final UserStorage userStorage;
    public final UiStorage uiStorage;
    public final StorageWithTracker experiments;
    public final InteractionStorage interactionStorage;
    public final OkHttpClient okHttpClient;
    public final Retrofit mobileApi;
    public final AccountBackupApi accountBackupApi;
    public final AnalyticsTracker analyticsTracker;
    public final AnalyticsState analyticsState;
    public final BooleanProperty onboardingCompleted;
    /** Watches the user storage for fetched config changes; the onboarding screen sets its reload target. */
    public final FetchRemoteConfigListener fetchRemoteConfigListener;
    /** The rule engine's context: its namespaces over the graph's objects. */
    public final RuleContext ruleContext;
    public final RuleEngine ruleEngine;
    /** Set once, below its lazy users in the constructor. */
    public Feature feature;
    public final RuleSet ruleSet;
    public final ConditionFetchListener conditionFetchListener;
    public final FeatureFetchListener featureFetchListener;
    public final OperationHolderRepository operationHolderRepository;
    /** Set once, below its lazy users in the constructor. */
    public ConnectivityMonitor connectivityMonitor;
    /** Set once, below its lazy users in the constructor. */
    public OperationQueue operationQueue;
    public final VersionStore versionStore;
    public final UpdateRunner updateRunner;
    public final Map<Integer, UpdateTask> updateTasks;
    /** The circles the user joined, kept in the app's database; one for the application, as its listeners are kept. */
    public final JoinedCirclesStorage joinedCirclesStorage;
    /**
     * The user's sign-in state and profile; one for the application, as it keeps its listeners.
     * Made on first use: it reads FirebaseAuth, which the application initializes after building
     * this graph.
     */
    public final Lazy<UserAuthManager> userAuthManager = lazy(this::newUserAuthManager);
    /**
     * The remote config's sources fetched from the backend (the secondary remote config, a holdout's
     * config) and the user's holdout; one for the application, as its fetchers keep the values.
     */
    public final app.config4.ServiceRegistry remoteConfigRegistry;
    public final UserTraitsBuilder traitsBuilder;
    public final CrashlyticsTree crashlyticsTree;
    public final AppServices appServices;
    public final InstallReferrerTracker installReferrerTracker;
    public final Hints hints;
    public final InterstitialController interstitialController;
    public final AppWorkerFactory workerFactory;
    public final ResultsProvider resultsProvider;
    public final FileStorage fileStorage;
    public final TableNameResolver assetResolver;

    public AppComponent(AndroidModule androidModule,
                        StringUtils stringUtils,
                        SharedModule sharedModule,
                        NetworkModule networkModule,
                        SylaVikApplication application) {
        this.androidModule = androidModule;
        this.stringUtils = stringUtils;
        this.sharedModule = sharedModule;
        this.networkModule = networkModule;
        this.application = application;

        languageManager = application.languageManager;
        jsonConverter = sharedModule.provideJsonConverter();
        fileStorage = new FileStorage(application);
        database = androidModule.provideDatabase(application, languageManager, jsonConverter);
        deviceInfoProvider = new AndroidDeviceInfoProvider(application, languageManager);
        storageFactory = androidModule.provideStorageFactory(database, deviceInfoProvider);
        mindStorage = storageFactory.getDefaultStorage();
        userPreferences = storageFactory.get("user");
        uiPreferences = storageFactory.get("uipref");
        featureStorage = storageFactory.get("FeatureStorage");
        experimentsStorage = storageFactory.get("experiments");
        nowSource = sharedModule.provideNowSource(userPreferences);
        repositoryProvider = newRepositoryProvider();

        // The app's own config: the bundled defaults.
        ArrayList<RemoteConfigStore> configSources = new ArrayList<>();
        configSources.add(new LocalConfig(new DefaultConfigValueProviderImpl(application)));
        remoteConfigStore = new CompositeConfig(configSources);

        storageDependencies = new StorageDependencies(userPreferences, nowSource, deviceInfoProvider, languageManager);
        eventStats = new EventStats(mindStorage, nowSource);
        Lazy<RemoteConfigStore> configLazy = lazy(() -> remoteConfigStore);
        onboardingCompleted = new BooleanProperty(userPreferences, "onboardingCompleted", false);
        userStorage = new UserStorage(userPreferences, jsonConverter,
                fetchRemoteConfigListener = new FetchRemoteConfigListener(configLazy, onboardingCompleted,
                        lazy(() -> new SessionConfigPair(mindStorage, remoteConfigStore)),
                        lazy(this::getOnboardingProvider), eventStats),
                new DisplayNameProvider(application));
        uiStorage = new UiStorage(uiPreferences, jsonConverter);
        experiments = new StorageWithTracker(experimentsStorage, remoteConfigStore);
        interactionStorage = new InteractionStorage(mindStorage, nowSource);

        okHttpClient = networkModule.provideOkHttpClient();
        mobileApi = networkModule.provideMobileApi(okHttpClient, mobileApiUrlFlagProvider.get(), new auth.AuthenticatedInterceptor(userAuthManagerProvider));
        accountBackupApi = new UserApiImpl(userStorage, deviceInfoProvider, mobileApi.create(UserService.class),
                new UserIdResolver());
        analyticsTracker = new FabAnalyticsTracker(userStorage,
                repositoryProvider, eventStats, nowSource,
                new session.AppState());
        analyticsState = new AnalyticsState(nowSource, remoteConfigStore);

        Lazy<Feature> featureLazy = lazy(this::getFeature);
        Lazy<AnalyticsTracker> analyticsLazy = lazy(() -> analyticsTracker);
        Lazy<DelayExpressionTranslator> delayTranslatorLazy =
                lazy(() -> new DelayExpressionTranslator(nowSource, languageManager));
        ruleContext = new RuleContext(
                new AppNamespace(lazy(() -> deviceInfoProvider), lazy(() -> onboardingCompleted), lazy(this::skillManager),
                        lazy(this::getSolneZoManager), lazy(() -> userStorage), lazy(() -> uiStorage), lazy(() -> eventStats),
                        lazy(this::getBillingClient),
                        lazy(this::getRitualTimeCalculator),
                        lazy(() -> repositoryProvider),
                        lazy(this::getLordeRenFinder), lazy(this::getOnboardingStrings),
                        lazy(() -> new DaysSinceOnboarding(eventStats, nowSource)), lazy(() -> connectivityMonitor),
                        lazy(() -> new SceneImageFileNameProvider(fileStorage)), lazy(() -> fileStorage), lazy(() -> languageManager),
                        lazy(AppDateTime::new), lazy(this::getReminderManager)),
                new CampaignNamespace(lazy(this::getCampaignStorage), delayTranslatorLazy, lazy(AppDateTime::new)),
                new DefaultNamespace(lazy(() -> jsonConverter), lazy(this::getCampaignObjectProvider), lazy(() -> interactionStorage),
                        lazy(this::getCampaignStorage), lazy(() -> uiStorage), lazy(() -> userStorage), lazy(() -> eventStats),
                        lazy(this::getNotificationScheduler), lazy(() -> new RemoteNotificationScheduler(operationQueue)), lazy(this::skillManager),
                        lazy(this::getReminderManager), lazy(this::getBillingClient), lazy(() -> operationQueue),
                        lazy(this::getPendingNotificationManager), lazy(() -> new StartSkillGoalHelper(repositoryProvider.getReviewRepository(),
                                new RitualResolver(repositoryProvider), getRitualCreator(), userStorage, skillManager())), lazy(this::getRitualCreator),
                        lazy(() -> repositoryProvider), analyticsLazy, lazy(this::newSyncDependencies),
                        lazy(this::getCongratsScreen), lazy(this::newJoinCircleHolder), lazy(() -> getDeeplinkLauncherFactory().create(application)),
                        lazy(() -> new PermutationStore(mindStorage, nowSource, new Shuffler())), delayTranslatorLazy,
                        lazy(() -> new AlarmScreenHelper(deviceInfoProvider)), lazy(RandomReminderTimeProvider::new),
                        lazy(this::newHabitFactory), lazy(() -> new FloatingAssetHandler(uiStorage, AppComponent.this.ruleEngine, analyticsTracker))),
                new DeviceNamespace(lazy(() -> deviceInfoProvider)),
                new EventNamespace(lazy(() -> eventStats), delayTranslatorLazy),
                new InteractionNamespace(lazy(() -> interactionStorage), delayTranslatorLazy, nowSource),
                new PremiumNamespace(lazy(() -> userStorage), lazy(this::newUserSettings)),
                new TimeNamespace(delayTranslatorLazy, nowSource),
                new UserNamespace(lazy(() -> userStorage), userAuthManager, lazy(() -> repositoryProvider),
                        lazy(this::skillManager), lazy(() -> eventStats), lazy(() -> experiments), lazy(StartLordeRenHelper::new),
                        lazy(this::getSolneZoManager),
                        lazy(() -> new OnboardingPreferencesImpl(new ScopedStorage(mindStorage), userStorage)),
                        lazy(() -> nowSource), lazy(AppDateTime::new),
                        lazy(() -> new AppInstanceIdFactory(deviceInfoProvider, userStorage, new Base64Encoder())),
                        delayTranslatorLazy, lazy(() -> new DeepLinkHandler(userStorage))),
                new UiNamespace(lazy(() -> uiStorage)),
                new FeatureNamespace(featureLazy),
                new ScriptNamespace(lazy(() -> new AnyScriptContentManager(AppComponent.this.ruleEngine, remoteConfigStore,
                        AppComponent.this.ruleContext, new ScreenResolver(getKeywordResolver()))),
                        lazy(this::getCongratsScreen), configLazy, analyticsLazy),
                new SurveyNamespace(lazy(this::getCongratsScreen), configLazy, analyticsLazy),
                nowSource::now,
                new CurrentDravoVioProvider(lazy(this::skillManager), lazy(repositoryProvider::getBookmarkRepository),
                        lazy(repositoryProvider::getLogger), lazy(repositoryProvider::getReviewRepository),
                        lazy(this::getSolneZoManager)),
                null /* no overridden values */);
        ruleEngine = new RuleEngine(ruleContext, jsonConverter);
        feature = new Feature(new StorageWrapper(featureStorage), ruleEngine,
                new DefaultConfigValueProviderImpl(application), analyticsTracker);
        ruleSet = new RuleSet(Arrays.asList(
                new KnownEventRule(new AnalyticsDependencies(new AppDateTime(), nowSource, eventStats,
                        new DailyEventCounter(storageFactory), new DatabaseHolder(database))),
                new OnboardingEventRule(nowSource),
                new SecondaryRcSyncRule(eventStats)));
        conditionFetchListener = new ConditionFetchListener(experiments, remoteConfigStore);
        featureFetchListener = new FeatureFetchListener(feature, remoteConfigStore, ruleEngine);

        operationHolderRepository = new OperationHolderRepository(new CallbackRegistry(database), nowSource);
        connectivityMonitor = new ConnectivityMonitor(application);
        operationQueue = new OperationQueue(operationHolderRepository, connectivityMonitor,
                new OperationGroup(operationHolderRepository, newOperationJob("OperationJob_REGULAR"), newOperationJob("OperationJob_HIGH"),
                        newOperationJob("OperationJob_SYNC")));

        versionStore = new StoredVersionStore(mindStorage);
        updateRunner = new UpdateRunner(versionStore, analyticsTracker);
        updateTasks = new HashMap<>();

        remoteConfigRegistry = newRemoteConfigRegistry();
        joinedCirclesStorage = new DatabaseJoinedCirclesStorage(new JoinedCirclesDatabaseWrapper(database, new EntityMapper()));
        traitsBuilder = new UserTraitsBuilder(userStorage, experiments, storageDependencies, deviceInfoProvider,
                new DaysSinceOnboarding(eventStats, nowSource),
                new StartLordeRenHelper(),
                new ExtraTraitsProvider(Collections.emptySet()),
                repositoryProvider,
                null /* UserAuthManager: made on first use, after Firebase is initialized */,
                joinedCirclesStorage,
                remoteConfigRegistry,
                new HoldoutPrefs(experimentsStorage), languageManager, onboardingCompleted);
        // The fetched configs over the bundled defaults (their fetchers start here, once the traits the user properties read are set).
        configSources.add(0, remoteConfigRegistry.groupsLazy.get());
        crashlyticsTree = new CrashlyticsTree(userStorage, traitsBuilder);
        appServices = new AppServices(application, operationQueue, crashlyticsTree, deviceInfoProvider);
        installReferrerTracker = new InstallReferrerTracker(application, new StorageWrapper(mindStorage), analyticsTracker);
        hints = new Hints(ruleEngine, uiStorage, nowSource);
        interstitialController = new InterstitialController(uiStorage,
                new BooleanProperty(uiPreferences, "allowInterstitial", true), hints);
        workerFactory = new AppWorkerFactory(Collections.emptySet());
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.BackupWorkerFactory(getBackupManager()))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.BackupRestoreWorkerFactory(getRestoreController()))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.InteractionWorkerFactory(
                new app.work.WorkDataStorage(application), getInteractionManager()))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.DailyCheckWorkerFactory(getRitualSyncer(),
                new scheduling.DailyCheckWorkManager(application)))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.ScheduledNotificationWorkerFactory(
                new app.work.WorkDataStorage(application), jsonConverter, getNotificationScheduler(), userStorage, analyticsTracker))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.UpdateContentWorkerFactory(getDravoVioSyncScheduler()))));
        workerFactory.addFactory(onFirstWorker(lazy(() -> new app.work.TrainingDownloadWorkerFactory(newTrainingDownloadManager()))));
        workerFactory.addFactory(new app.work.OperationWorkerFactory(lazy(() -> operationExecutors.get("OperationJob_REGULAR")),
                lazy(() -> operationExecutors.get("OperationJob_HIGH")), lazy(() -> operationExecutors.get("OperationJob_SYNC"))));
        resultsProvider = new ResultsProvider(application);
        assetResolver = new app.asset.RemoteAssetPathResolver(fileStorage);
    }

    /**
     * The application's remote config registry: the user's holdout assignment (asked with the user's
     * properties) and the secondary and holdout remote configs' fetchers, from the backend's remote
     * config service, over the bundled defaults.
     */
    private app.config4.ServiceRegistry newRemoteConfigRegistry() {
        co.sylavik.app.config.rc.remote.RemoteConfigBackendService backend =
                mobileApi.create(co.sylavik.app.config.rc.remote.RemoteConfigBackendService.class);
        app.remoteconfig2.HoldoutRemoteConfigApiImpl holdoutApi = new app.remoteconfig2.HoldoutRemoteConfigApiImpl(backend);
        app.analytics3.FirebaseTracker analyticsBackend = new app.analytics3.FirebaseTracker(application);
        app.loader.ConfigRepository userProperties = new app.loader.ConfigRepository(new app.remoteconfig.IndexedProvider(
                () -> new analytics2.UserPropertyProvider(analyticsBackend, traitsBuilder, userStorage,
                        new DaysSinceOnboarding(eventStats, nowSource),
                        deviceInfoProvider, eventStats, languageManager), 0),
                deviceInfoProvider);
        HoldoutPrefs holdoutPrefs = new HoldoutPrefs(experimentsStorage);
        holdout.HoldoutRepository holdouts = new holdout.HoldoutRepository(holdoutApi::getHoldoutConfigAssignment, holdoutPrefs,
                userProperties, nowSource);
        app.loader.ConfigFetcherFactory fetchers = new app.loader.ConfigFetcherFactory(nowSource, connectivityMonitor,
                new app.perf2.PerformanceTracer(), userProperties,
                new app.loader.ConfigDependencies(mindStorage, fileStorage, jsonConverter),
                new app.loader.LoaderComponents(new app.remoteconfig2.SecondaryRemoteConfigApiImpl(backend), holdoutApi, holdouts),
                new analytics.InitialRcFetchTracker(holdoutPrefs, mindStorage, () -> analyticsTracker));
        return new app.config4.ServiceRegistry(new app.config4.ServiceRegistry.Flags(),
                null /* TransformScriptDependencies: read only by the registry's transformed store, which nothing reads */, fetchers,
                new DefaultConfigValueProviderImpl(application),
                null /* AbstractConfigModule: read only when the registry's settings enable it (never) */,
                holdouts, () -> analyticsTracker);
    }

    private final Map<String, co.sylavik.shared.operation.base.OperationExecutor> operationExecutors = new HashMap<>();
    /** The queued operations' collaborators, set when the first operation runs; one for all the queue's jobs. */
    private final OperationDependencyInjector operationInjector = new OperationDependencyInjector();

    /**
     * The queue's job for one kind of operations (HIGH ones; REGULAR: all but SYNC; SYNC ones, a content
     * update only while the sync policy allows it): its executor, with the operations' collaborators, run
     * as WorkManager work under the tag. Nothing names the sync policy's setting: "syncPolicy", on by default.
     */
    private jobs.OperationJobScheduler newOperationJob(String tag) {
        OperationDependencyInjector injector = operationInjector;
        boolean high = tag.equals("OperationJob_HIGH");
        boolean syncJob = tag.equals("OperationJob_SYNC");
        co.sylavik.shared.operation.base.OperationExecutor executor = new co.sylavik.shared.operation.base.OperationExecutor(
                connectivityMonitor, operationHolderRepository, operation -> {
                    synchronized (injector) {
                        if (injector.userStorage == null) {
                            injectOperationDependencyInjector(injector);
                        }
                    }
                    injector.inject(operation);
                }, syncJob ? new sync.chooser.NextOperationChooser(new BooleanProperty(userPreferences, "syncPolicy", true))
                        : new sync.chooser.PredicateOperationChooser(high ? (java.util.function.Predicate) new app.injection.OperationFilter(0) : new app.support3.PredicateDispatcher(1)),
                syncJob ? "OperationExecutor-Sync" : high ? "OperationExecutor-High" : "OperationExecutor-Regular");
        if (syncJob) {
            executor.listeners.add(new app.injection.SkillSyncOperationHandler(newBroadcastRegistrar()));
        }
        executor.listeners.add(new app.operation.tracing.OperationPerformanceTracer());
        operationExecutors.put(tag, executor);
        return new jobs.OperationJobScheduler(executor, newNotificationRepository(), tag);
    }

    /** The app's scheduled work (WorkManager) and the data each work request keeps. */
    app.work.NotificationRepository newNotificationRepository() {
        return new app.work.NotificationRepository(application, new app.work.WorkDataStorage(application));
    }

    private campaign.CampaignStorage campaignStorage;
    private app.ruleengine.CampaignObjectProvider campaignObjectProvider;
    private co.sylavik.shared.notification.manager.PendingNotificationManager pendingNotificationManager;

    /** The campaigns' state (entered, done, runs), beside the interactions' state. Made on first use. */
    public synchronized campaign.CampaignStorage getCampaignStorage() {
        if (campaignStorage == null) {
            campaignStorage = new campaign.CampaignStorage(mindStorage, interactionStorage,
                    interactionId -> co.sylavik.shared.Ln.i("CampaignStorage", "interaction %s reset with its campaign", interactionId), nowSource);
        }
        return campaignStorage;
    }

    /** The campaigns of the config ("campaign_" keys), less the ignored and the done ones. Made on first use. */
    public synchronized app.ruleengine.CampaignObjectProvider getCampaignObjectProvider() {
        if (campaignObjectProvider == null) {
            campaignObjectProvider = new app.ruleengine.CampaignObjectProvider(remoteConfigStore,
                    new app.ruleengine.CampaignProvider(remoteConfigStore, ruleEngineJsonMapper()), getCampaignStorage(),
                    new co.sylavik.shared.ruleengine.RuleEngineProvider(interactionStorage));
        }
        return campaignObjectProvider;
    }

    /** The rule engine's pending notifications: the backend's stored ones, none kept on the device. Made on first use. */
    public synchronized co.sylavik.shared.notification.manager.PendingNotificationManager getPendingNotificationManager() {
        if (pendingNotificationManager == null) {
            pendingNotificationManager = new co.sylavik.shared.notification.manager.PendingNotificationManager(ruleEngine,
                    new app.repository.CompositeActionRepository(new app.backend.NoOpDataListener(),
                            new app.repository.EventStateRepository(database, nowSource)), operationQueue);
        }
        return pendingNotificationManager;
    }

    private co.sylavik.shared.ruleengine.manager.InteractionManager interactionManager;
    private content2.BehaviourManager behaviourManager;

    /**
     * The interactions' evaluation, on a rule engine of its own over the graph's namespaces; a
     * delayed interaction runs as work (InteractionSchedulerWorker). Made on first use.
     */
    public synchronized co.sylavik.shared.ruleengine.manager.InteractionManager getInteractionManager() {
        if (interactionManager == null) {
            co.sylavik.shared.ruleengine.RuleEngineFactory engines = new co.sylavik.shared.ruleengine.RuleEngineFactory(jsonConverter,
                    ruleContext.app, ruleContext.campaign, ruleContext.defaultNamespace, ruleContext.device, ruleContext.event,
                    ruleContext.interaction, ruleContext.premium, ruleContext.time, ruleContext.user, ruleContext.ui, ruleContext.feature,
                    ruleContext.script, ruleContext.survey, ruleContext.currentDravoVioProvider);
            interactionManager = new co.sylavik.shared.ruleengine.manager.InteractionManager(engines, nowSource::now, interactionStorage,
                    new co.sylavik.shared.ruleengine.RuleEngineProvider(interactionStorage), deviceInfoProvider, nowSource,
                    new app.interaction.InteractionWorkScheduler(new app.work.NotificationWorkManager(
                            newNotificationRepository())),
                    new content2.TriggeredEventMatcher());
        }
        return interactionManager;
    }

    /** The rule engine's JSON mapper: snake_case names, and a JSON object read as a JSONObject (an interaction's context). */
    private static JsonConverter ruleEngineJsonMapper() {
        return (JsonConverter) app.interaction.RuleEngineJsonMapperFactory.SingletonHolder.INSTANCE.get();
    }

    /** Hands each tracked event to the config's interactions and campaigns, which run their actions. Made on first use. */
    public synchronized content2.BehaviourManager getBehaviourManager() {
        if (behaviourManager == null) {
            behaviourManager = new content2.BehaviourManager(new app.ruleengine.InteractionObjectProvider(remoteConfigStore,
                    new app.ruleengine.InteractionProvider(remoteConfigStore, ruleEngineJsonMapper()),
                    new co.sylavik.shared.ruleengine.RuleEngineProvider(interactionStorage), interactionStorage),
                    getCampaignObjectProvider(), getInteractionManager(),
                    new co.sylavik.shared.ruleengine.manager.CampaignManager(ruleEngine, getCampaignStorage(), interactionStorage,
                            getInteractionManager()),
                    hints, feature, getPendingNotificationManager(), java.util.concurrent.Executors.newSingleThreadExecutor(),
                    new FloatingAssetHandler(uiStorage, ruleEngine, analyticsTracker));
        }
        return behaviourManager;
    }

    /** What the rule engine's enableReminders reads, made new on each call. */
    private app.onboarding.SyncDependencies newSyncDependencies() {
        return new app.onboarding.SyncDependencies(userStorage,
                newInitializerFactory(),
                repositoryProvider.getBookmarkRepository(), repositoryProvider.getPreferences(), getReminderManager(),
                new RitualResolver(repositoryProvider));
    }

    /**
     * The journeys' goal, ritual and habit set-up, made new on each call. The default rituals and their alarms are made only
     * while onboarding is not completed (both flags are the onboarding-completed one).
     */
    public dravovio.setup.InitializerFactory newInitializerFactory() {
        RitualResolver ritualResolver = new RitualResolver(repositoryProvider);
        return new dravovio.setup.InitializerFactory(repositoryProvider, userStorage, feature,
                getReminderManager(), skillManager(), getRitualCreator(), nowSource,
                getOnboardingStrings(), onboardingCompleted, onboardingCompleted,
                new dravovio.setup.UserHabitInitializer(repositoryProvider, ritualResolver));
    }

    /**
     * The repository layer over the app's database. Each repository is made on first use and then
     * shared, those that read others getting the same instances. The ones that also need remote
     * sources or the circles and training stores are not built yet: using them fails, naming them.
     */
    private RepositoryProvider newRepositoryProvider() {
        Lazy<RitualRepository> rituals = lazy(() -> new RitualRepository(database));
        Lazy<UserRepository> habits = lazy(() -> new UserRepository(database, new HabitSearcher()));
        Lazy<UserHabitRepository> userHabits = lazy(() -> new UserHabitRepository(database, habits.get(),
                rituals.get(), nowSource, new HabitDataSource(), new AppDateTime()));
        Lazy<ChallengeRepository> challenges = lazy(() -> new ChallengeRepository(database, nowSource));
        Lazy<SkillLinkRepository> skillLinks = lazy(() -> new SkillLinkRepository(database, challenges.get()));
        Lazy<LordeRenRepository> lordeRens = lazy(() -> new LordeRenRepository(database));
        Lazy<SkillLevelRepository> goals = lazy(() -> new SkillLevelRepository(database, lordeRens.get(), skillLinks.get()));
        Lazy<LordeRenHabitStatRepository> lordeRenStats =
                lazy(() -> new LordeRenHabitStatRepository(database, lordeRens.get()));
        Lazy<CoachingItemRepository> coachingItems = lazy(() -> new CoachingItemRepository(database, nowSource));
        Lazy<TrainingRepository> trainings = lazy(() -> new TrainingRepository(database));
        Lazy<TrainingStepRepository> trainingSteps = lazy(() -> new TrainingStepRepository(database,
                new TrainingStepRemoteSource(getRemoteContentApi()), fileStorage, languageManager));
        return new LazyRepositoryProvider(
                goals,
                lazy(() -> new NameRepository(database)),
                lazy(() -> new ScheduleRepository(database, userHabits.get(), rituals.get(), goals.get())),
                skillLinks,
                lazy(() -> new ScheduledEventRepository(database, habits.get())),
                lazy(() -> new ContentItemLoader(new QuizRepository(database))),
                lazy(this::newSyriRixRepository),
                lazy(() -> new RepositoryContext(database, nowSource)),
                lazy(this::newCirclesRepository),
                coachingItems,
                lazy(() -> new GarviDexRepository(database, coachingItems.get(), nowSource)),
                lordeRens,
                rituals,
                lordeRenStats,
                lazy(() -> new ReferencedRecordStore(database, habits.get())),
                challenges,
                lazy(() -> new StoredRecordDao(database)),
                lazy(() -> new TrainingRepository2(database, new TrainingRemoteSource(getRemoteContentApi(), getSyncFlags()),
                        fileStorage, trainings.get(), trainingSteps.get(), nowSource, languageManager)),
                userHabits,
                lazy(() -> new DailyCoachingStore(database, new RemoteAssetDataSource(getRemoteContentApi(), languageManager),
                        fileStorage)),
                trainingSteps,
                lazy(() -> new GoalStatLoader(database, lordeRenStats.get())),
                lazy(() -> new RitualSuccessStatsRepository(database, userHabits.get())),
                lazy(() -> new SettingsRepository(database)),
                habits,
                trainings,
                lazy(() -> new SolneZoRepository(new ManualChallengesConfigProvider(remoteConfigStore, jsonConverter),
                        new SolneZoMapper(), new RecordDao(database),
                        new SolneZoRemoteSource(mobileApi.create(SolneZoConfigService.class)),
                        new SolneZoConfigUpdater(new RecordDao(database), fileStorage, getRemoteContentApi()))),
                lazy(() -> new CompletionRepository(database, userHabits.get(), new AppDateTime())));
    }

    private Feature getFeature() {
        return feature;
    }

    /** The sign-in state and profile over the user API and the upload service. */
    private UserAuthManager newUserAuthManager() {
        return new app.auth.UserAuthManager(userStorage, accountBackupApi,
                new DownloadApiImpl(fileStorage, okHttpClient),
                new UploadRemoteSource(mobileApi.create(UploadBackendService.class), new UserIdResolver()),
                profilePictureStore.get(), remoteConfigStore,
                new OperationHolder(operationQueue, syncJoinedCirclesJob.get()),
                analyticsTracker, lazy(() -> traitsBuilder),
                new CircleTopicsDependencies(joinedCirclesStorage,
                        new CircleTopicSubscriptions(joinedCirclesStorage, new FirebaseTopicManager(), new OnboardingStore(storageFactory)),
                        repositoryProvider.getAnalytics()));
    }

    /** The trial plans' settings: product ids and prices by the device's settings and locale. */
    UserSettings newUserSettings() {
        SubscriptionKeys subscriptionKeys = new SubscriptionKeys(deviceInfoProvider);
        return new TrialPlanConfig(application, userStorage, languageManager, subscriptionKeys,
                new SkuPrefixMatcher(subscriptionKeys));
    }

    // ApplicationComponent: each inject fills the target's fields this graph builds; fields whose
    // objects the graph does not build yet stay unset.

    private Picasso picasso;

    /**
     * Providers of the graph's objects, for screens that read them through their components.
     * Fields the constructor assigns are read through AppComponent.this, as these initializers run
     * before it.
     */
    public final Provider<Picasso> picassoProvider = this::getPicasso;
    public final Provider<UserStorage> userStorageProvider = this::getUserStorage;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider = this::getAnalyticsTracker;
    public final Provider<Feature> featureProvider = this::getFeature;
    public final Provider<NowSource> nowSourceProvider = this::getNowSource;
    public final Provider<KeywordResolver> keywordResolverProvider = this::getKeywordResolver;
    /** The challenges' share pictures from remote config, for the current skill track; made new on each get. */
    public final Provider<co.sylavik.shared.config.challenge.picture.ChallengePictureProvider> pictureChallengeProvider =
            () -> new ChallengePictureProviderImpl(AppComponent.this.remoteConfigStore, AppComponent.this.jsonConverter, newCurrentDravoVioProperty());
    public final Provider<BroadcastRegistrar> broadcastRegistrarProvider = this::newBroadcastRegistrar;
    /** Online or not: the web tab's offline fallback follows it. */
    public final Provider<BooleanObservable> themeStoreProvider = () -> AppComponent.this.connectivityMonitor;
    public final Provider<UiStorage> preferencesProvider = () -> AppComponent.this.uiStorage;
    public final Provider<UiStorage> uiStorageProvider = () -> AppComponent.this.uiStorage;
    public final Provider<BooleanProperty> onboardingCompletedProvider = () -> AppComponent.this.onboardingCompleted;
    public final Provider<AccountBackupApi> accountBackupApiProvider = () -> AppComponent.this.accountBackupApi;
    public final Provider<NowSource> dateTimeFactoryProvider = () -> AppComponent.this.nowSource;
    /** Whether the ritual screen's sounds play (the same setting LorviTroActivity's sound manager reads). */
    public final Provider<BooleanProperty> booleanPropertyProvider =
            () -> new BooleanProperty(AppComponent.this.userPreferences, "lorviTroSoundsEnabled", true);
    public final Provider<UserAuthManager> userAuthManagerProvider = userAuthManager::get;
    /** Feedback report submission: the report, with a scrubbed copy of the database, queued for the backend; one for the application. */
    private final Lazy<co.sylavik.shared.data.source.remote.FeedbackReporter> feedbackReporter = lazy(this::newFeedbackReporter);
    public final Provider<co.sylavik.shared.data.source.remote.FeedbackReporter> feedbackReporterProvider = feedbackReporter::get;
    /** The Play store purchase restore; made new on each get. */
    public final Provider<app.purchase.restore.PurchaseRestoreManager<?>> purchaseRestoreManagerProvider =
            () -> AppComponentImpl.newPurchaseRestoreManager(this);
    public final Provider<ReminderManager> reminderManagerProvider = this::getReminderManager;
    public final Provider<ReminderManager> alarmReceiverProvider = this::getReminderManager;
    public final Provider<NotificationScheduler> notificationSchedulerProvider = this::getNotificationScheduler;
    /** The feeds' item view models, posts ranked by the sorting config; made new on each get. */
    public final Provider<FeedItemFactory> feedItemFactoryProvider = () -> new app.feed3.FeedItemMapper(AppComponent.this.application,
            AppComponent.this.nowSource, new app.feed4.PostScorer(new app.tortano.TortaNoSortingConfigStore(AppComponent.this.remoteConfigStore,
                    AppComponent.this.jsonConverter), AppComponent.this.nowSource),
            getKeywordResolver(), AppComponent.this.showPostRankFlagProvider.get(), AppComponent.this.userStorage, AppComponent.this.languageManager,
            getFeature());
    public final Provider<ScheduleRepository> alarmRouter = () -> AppComponent.this.repositoryProvider.getPreferences();
    public final Provider<BillingClient> billingClientProvider = this::getBillingClient;
    /** Store products by id, for the sphere dialogs' prices. */
    public final Provider<BillingClient.BillingObserver> billingObserverProvider = () -> productIds -> getInventoryManager().getProducts(productIds);
    public final Provider<DefaultRitualTimeResolver> defaultRitualTimeResolverProvider = this::getDefaultRitualTimeResolver;
    public final Provider<DefaultRitualTimeResolver> ritualDefaultConfigsProviderProvider = defaultRitualTimeResolverProvider;
    /** The skill track start screen's presenter, a new one for each screen. */
    public final Provider<app.syvalix.BaseDravoVioPresenter> dravoVioPresenterProvider = () -> new app.syvalix.DravoVioPresenter(
            AppComponent.this.repositoryProvider.getBookmarkRepository(), skillManager(), AppComponent.this.userStorage, getKeywordResolver(),
            new app.syvalix.JourneyLockSwitch(), getBillingClient(), getFeature(), getAnalyticsTracker(), getSolneZoManager());
    /** The profile picture in the app's file storage; one for the application, as its listeners are kept. */
    private final Lazy<ProfilePictureStore> profilePictureStore = lazy(() -> new ProfilePictureStore(AppComponent.this.fileStorage,
            path -> Optional.of(AppComponent.this.fileStorage.isDirectory(path))));
    public final Provider<ProfilePictureStore> profilePictureStoreProvider = () -> profilePictureStore.get();

    private PurchaseResponseDispatcher purchaseResponseDispatcher;
    private InventoryManager inventoryManager;
    private AndroidBilling androidBilling;
    private TrialHandler trialHandler;
    private BillingClient billingClient;

    /** Hands the store's purchase updates to the listeners registered for them. Made on first use. */
    public synchronized PurchaseResponseDispatcher getPurchaseResponseDispatcher() {
        if (purchaseResponseDispatcher == null) {
            purchaseResponseDispatcher = new PurchaseResponseDispatcher();
        }
        return purchaseResponseDispatcher;
    }

    /**
     * The user's purchases and the store's products, over the store's billing client (the
     * stand-in: nothing owned, no products). Made on first use.
     */
    public synchronized InventoryManager getInventoryManager() {
        if (inventoryManager == null) {
            SubscriptionKeys subscriptionKeys = new SubscriptionKeys(deviceInfoProvider);
            inventoryManager = new InventoryManager(getAndroidBilling(), new SkuPrefixMatcher(subscriptionKeys), subscriptionKeys);
        }
        return inventoryManager;
    }

    /**
     * The connection to the store's billing client (the stand-in), its purchase updates going to
     * the shared dispatcher. Made on first use.
     */
    public synchronized AndroidBilling getAndroidBilling() {
        if (androidBilling == null) {
            androidBilling = new AndroidBilling(com.android.billingclient.api.BillingClient.newBuilder(application)
                    .setListener(getPurchaseResponseDispatcher()).enablePendingPurchases().build(),
                    kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
        }
        return androidBilling;
    }

    /** Trial usage by the owned-product check, its answers cached. Made on first use. */
    public synchronized TrialHandler getTrialHandler() {
        if (trialHandler == null) {
            trialHandler = new TrialHandler(newOwnedProductChecker());
        }
        return trialHandler;
    }

    /** The store's answer on a product: an active plan, a pending one, a trial used (the owned purchases). */
    public OwnedProductChecker newOwnedProductChecker() {
        return new OwnedProductChecker(getInventoryManager(), nowSource, new AppDateTime());
    }

    /**
     * The app's purchase core: product ids, trials, premium state, and purchases sent to the
     * backend. Made on first use; it reads the signed-in user, so after Firebase is initialized.
     */
    public synchronized BillingClient getBillingClient() {
        if (billingClient == null) {
            SubscriptionKeys subscriptionKeys = new SubscriptionKeys(deviceInfoProvider);
            CampaignTracker campaignTracker = new CampaignTracker(new CampaignPreferences(mindStorage));
            UserAuthManager authManager = userAuthManager.get();
            billingClient = new BillingClient(remoteConfigStore, newUserSettings(), userStorage,
                    new PurchaseOperationContext(operationQueue, new PurchaseSyncer(
                            new FunctionsDataSource(mobileApi.create(FunctionsService.class), deviceInfoProvider),
                            campaignTracker, new SubscriptionContext(authManager))),
                    deviceInfoProvider, repositoryProvider, feature, getInventoryManager(), authManager,
                    analyticsTracker, nowSource,
                    getTrialHandler(),
                    campaignTracker, languageManager, new ProductsFetchReporter(analyticsTracker),
                    new PremiumResetCommand(userStorage, getBackupManager()),
                    new SphereNotificationReset(getBackupManager(), repositoryProvider),
                    new SubscriptionHolder(subscriptionKeys), subscriptionKeys, new SkuPrefixMatcher(subscriptionKeys),
                    new TodayTemplateResolver(nowSource));
        }
        return billingClient;
    }

    private co.sylavik.shared.data.source.remote.FeedbackReporter newFeedbackReporter() {
        return new co.sylavik.shared.data.source.remote.FeedbackReporter(operationQueue, userStorage,
                new FunctionsDataSource(mobileApi.create(FunctionsService.class), deviceInfoProvider),
                new co.sylavik.shared.util.DiagnosticsCollector(userStorage, deviceInfoProvider, repositoryProvider.getReviewRepository()),
                fileStorage, database, new app.database.FileDatabaseFactory(application), remoteConfigStore, jsonConverter,
                languageManager);
    }

    private app.dailycheck.BackupManagerImpl backupManager;

    /**
     * The account backup (read as RitualTimer): the database copy and the backup entry go to the
     * user API, the daily backup worker follows the user's state. Made on first use.
     */
    public synchronized app.dailycheck.BackupManagerImpl getBackupManager() {
        if (backupManager == null) {
            UserAuthManager authManager = userAuthManager.get();
            backupManager = new app.dailycheck.BackupManagerImpl(fileStorage, database, authManager,
                    new backup.BackupSchedule(new backup.BackupWorkerTracker(application), userStorage, authManager),
                    new app.support3.FcmTokenProvider(),
                    new app.dialog.provider.TrialReminderDependencies(
                            new app.dialog.config.TrialReminderDialogConfig(remoteConfigStore, jsonConverter), accountBackupApi,
                            new app.upload.UploadRemoteSource(mobileApi.create(UploadBackendService.class), new UserIdResolver()),
                            deviceInfoProvider),
                    new backup.restore.RestoreTarget(storageFactory.get("BackupManager")));
        }
        return backupManager;
    }

    private backup.restore.RestoreController restoreController;

    /** The backup restore; one for the application, as the restore screen follows the restore worker through it. */
    public synchronized backup.restore.RestoreController getRestoreController() {
        if (restoreController == null) {
            restoreController = AppComponentImpl.newRestoreController(this);
        }
        return restoreController;
    }

    /** A worker factory made when WorkManager first asks it for a worker (after Firebase is initialized). */
    private static androidx.work.WorkerFactory onFirstWorker(Lazy<? extends androidx.work.WorkerFactory> factory) {
        return new androidx.work.WorkerFactory() {
            @Override
            public androidx.work.ListenableWorker createWorker(android.content.Context context, String workerClassName,
                    androidx.work.WorkerParameters workerParameters) {
                return factory.get().createWorker(context, workerClassName, workerParameters);
            }
        };
    }

    private SkillManager skillManager;
    private SolneZoManager solneZoManager;
    private DravoVioSyncScheduler dravoVioSyncScheduler;

    /** The current skill track, kept in the default storage under "SkillManager.currentDravoVio". */
    private StringProperty newCurrentDravoVioProperty() {
        return new StringProperty(mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null);
    }

    /**
     * The user's skill tracks, skills and levels: the current track and its progress. Made on
     * first use.
     */
    public synchronized SkillManager skillManager() {
        if (skillManager == null) {
            StringProperty currentDravoVio = newCurrentDravoVioProperty();
            RitualResolver ritualResolver = new RitualResolver(repositoryProvider);
            skillManager = new DefaultSkillManager(new ScopedStorage(mindStorage), repositoryProvider, getRitualCreator(),
                    ritualResolver, uiStorage, userStorage, onboardingCompleted,
                    new CardFinder(new ChallengesConfigProvider(remoteConfigStore, jsonConverter)), getSolneZoManager(),
                    currentDravoVio, new AppDateTime(), analyticsTracker,
                    new LastFeedTopicResolver(new SolneZoSubscriptions(mindStorage), new FirebaseTopicManager(), getSolneZoManager()),
                    new JourneyFeedPoster(feature, getKeywordResolver(), nowSource, getSolneZoManager()), nowSource,
                    this::getDravoVioSyncScheduler, feature, new GoalScreenConfigDescriptor(remoteConfigStore, jsonConverter),
                    new UserHabitInitializer(repositoryProvider, ritualResolver),
                    new ChallengePictureProviderImpl(remoteConfigStore, jsonConverter, currentDravoVio),
                    newItemListFilter());
        }
        return skillManager;
    }

    /** A started level's paged content, fetched from the stored levels, with its videos' stream addresses. */
    public app.list.ItemListFilter newItemListFilter() {
        return new app.list.ItemListFilter(repositoryProvider.getAssetRepository(), newVideoStreamUrlResolver(),
                new coaching.video.UrlNullCheckListener(),
                new paged.content.LocalZenteTorProvider(repositoryProvider.getReviewRepository(), jsonConverter, newContentPageMappers()));
    }

    /** A video's stream address by its id, from the videos service's token; made new on each call. */
    public app.videocontent.VideoStreamUrlResolver newVideoStreamUrlResolver() {
        return new app.videocontent.VideoStreamUrlResolver(
                new app.remote.VideoStreamDataSource(mobileApi.create(co.sylavik.app.data.source.remote.VideosService.class)),
                new cache.TimeBasedCache<>(nowSource));
    }

    /** The paged content's page mappers, over the keyword resolver and the localized strings. */
    public app.dravovio.pagemappers.ContentPageMappers newContentPageMappers() {
        app.keyword.KeywordResolver keywords = getKeywordResolver();
        return new app.dravovio.pagemappers.ContentPageMappers(
                new app.dravovio.pagemappers.TitleMapper(keywords, nowSource),
                new app.dravovio.pagemappers.QuoteMapper(keywords), new app.dravovio.pagemappers.TextAndMediaMapper(keywords),
                new app.dravovio.pagemappers.QuestionChoiceMapper(keywords),
                new app.dravovio.pagemappers.QuestionTextInputMapper(keywords, localizedStringsProvider.get()),
                new app.dravovio.pagemappers.FeedbackPageMapper(keywords));
    }

    /**
     * The live challenges: the joined one, its notifications and stats, over the stored manual
     * challenges and the automated collection config. Made on first use.
     */
    public synchronized SolneZoManager getSolneZoManager() {
        if (solneZoManager == null) {
            StringProperty currentDravoVio = newCurrentDravoVioProperty();
            LiveDravoVioStatsProvider statsProvider = new LiveDravoVioStatsProvider(currentDravoVio, nowSource,
                    repositoryProvider.getBookmarkRepository(), repositoryProvider.getReviewRepository(),
                    repositoryProvider.getCacheRepository(), new FakeSolneZoStatsProvider(nowSource));
            solneZoManager = new SolneZoManagerImpl(currentDravoVio,
                    new CollectionConfigRepository(new AutomatedSolneZoConfigStore(remoteConfigStore, jsonConverter),
                            new NextChallengeScheduler(nowSource)),
                    nowSource, new SolneZoSubscriptions(mindStorage),
                    feedRepository.get(),
                    repositoryProvider.getBookmarkRepository(),
                    new NotificationBase(application.getResources(), nowSource, statsProvider,
                            new Scheduler(new WorkScheduler(application), ((JsonMapper) jsonConverter).gson),
                            getNotificationScheduler()),
                    statsProvider, new FirebaseTopicManager(), userAuthManager.get(), userStorage,
                    repositoryProvider.getDeviceInfo());
        }
        return solneZoManager;
    }

    /**
     * Schedules the skill tracks' sync and the content update after a new minor version. Made on
     * first use.
     */
    public synchronized DravoVioSyncScheduler getDravoVioSyncScheduler() {
        if (dravoVioSyncScheduler == null) {
            SyncUseCases syncUseCases = newSyncUseCases();
            dravoVioSyncScheduler = new DravoVioSyncScheduler(operationQueue, onboardingCompleted,
                    newCurrentDravoVioProperty(), syncUseCases, new DaysSinceOnboarding(eventStats, nowSource),
                    getSyncFlags(), getMetadataSyncer(), skillManager(), new SyncConfig(syncUseCases, operationQueue));
        }
        return dravoVioSyncScheduler;
    }

    /** Every content kind's sync from the content API into the database, each made new. */
    public SyncUseCases newSyncUseCases() {
        RepositoryProvider repos = repositoryProvider;
        RemoteContentApi api = getRemoteContentApi();
        nortevo.DravoVioComponent tracks = newDravoVioComponent();
        skilltracksync.DravoVioSyncer trackSyncer = new skilltracksync.DravoVioSyncer(repos.getBookmarkRepository(), getDravoVioSyncManager());
        dravovio.sync.DravoVioSyncFetcher trackFetcher = new dravovio.sync.DravoVioSyncFetcher(tracks, newDravoVioRecordUpdater(), languageManager);
        java.util.Set<dailycoaching.DailyCoachingTypeAwareSyncHandler> coachingHandlers = new java.util.HashSet<>();
        for (co.sylavik.shared.data.enums.DailyCoachingType type : co.sylavik.shared.data.enums.DailyCoachingType.values()) {
            coachingHandlers.add(new dailycoaching.DailyCoachingTypeAwareSyncHandler(type, new dailycoaching.DailyCoachingStorage(mindStorage),
                    repos.getSettingsRepository(), new RemoteAssetDataSource(api, languageManager), nowSource));
        }
        return new SyncUseCases(
                new habit.HabitSyncStrategy(repos.getUserRepository(), fileStorage, api, languageManager::getLanguageTag),
                new app.tips.RemoteTipsSource(new app.tips.RemoteTipConverter(repos.getAttemptRepository(), fileStorage, api),
                        new app.pairs.ItemHandlerPair(api, languageManager)),
                newRingtoneSyncStrategy(),
                new dravovio.sync.DravoVioSyncSource(repos.getBookmarkRepository(),
                        new dravovio.DravoVioRepository(newSyncDravoVioUseCase(), repos.getLogger()), trackFetcher, skillManager(),
                        new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(remoteConfigStore, jsonConverter)),
                        new app.challenge5.ChallengeChecker(repos),
                        new dravovio.sync.DravoVioSyncDependencies(repos.getBookmarkRepository(), repos.getLogger(), repos.getReviewRepository(),
                                repos.getSyncRepository(), newCurrentDravoVioProperty(),
                                new dravovio.DravoVioRepository(newSyncDravoVioUseCase(), repos.getLogger()), trackFetcher),
                        new skilltracks.DravoVioUpdater(tracks, languageManager, trackSyncer)),
                new backgroundmusic.BackgroundMusicProvider(new content.BackgroundMusicSource(languageManager, api),
                        new backgroundmusic.BackgroundMusicConverter(repos.getTrainingRepository(), fileStorage, api), repos.getTrainingRepository()),
                new app.tts.sync.TtsSyncStrategy(new app.tts.sync.TtsEntityMapper(fileStorage, api, newGoalRepository()),
                        new app.bundle.ResolverBundle(api, languageManager), newGoalRepository()),
                new app.coaching3.DailyCoachingSyncHandler(new dailycoaching.DailyCoachingSyncCoordinator(coachingHandlers)),
                new app.garvidex.sync.GarviDexSync(new app.garvidex.sync.GarviDexMapper(fileStorage, api, repos.getRemoteConfig(), getSyncFlags()),
                        new app.garvidex.sync.GarviDexEntryMapper(fileStorage, api, repos.getAssetRepository()),
                        new app.solnezo.refs.RefPair(api, languageManager), new sync.SyncListeners(), repos.getRemoteConfig(), repos.getAssetRepository()),
                new app.galdalia.GaldaLiaStrategy(new app.galdalia.TrainingListRepository(
                        new app.galdalia.RemoteTrainingCategoryConverter(repos.getAssetStore(), fileStorage, api),
                        new co.sylavik.shared.data.source.remote.ResourceRemoteSource(api, languageManager)),
                        repos.getTrainingRepositoryLegacy(), repos.getTrainingStepRepository(), new sync.SyncListeners()),
                new app.sync.solnezo.SolneZoSyncAdapter(new SolneZoConfigUpdater(new RecordDao(database), fileStorage, api),
                        new SolneZoRemoteSource(mobileApi.create(SolneZoConfigService.class))),
                new challenge.ChallengeSyncStrategy(),
                new home.pledge.DailyPledgeFeature(new app.today5.RitualBubbleLoader(repos.getAnalytics(),
                        new app.zenrator.ZenraTorConfigAdapter(remoteConfigStore, jsonConverter), nowSource, new app.circles5.TimestampHolder())));
    }

    /** Every content kind's sync at once, after the content metadata; made new on each call. */
    public app.sync7.SyncAllContentUseCase newSyncAllContentUseCase() {
        return new app.sync7.SyncAllContentUseCase(newSyncUseCases(), getMetadataSyncer());
    }

    /** A training's download: its record and steps from the content API, then its files. Made new on each call. */
    public app.download.TrainingDownloadManager newTrainingDownloadManager() {
        app.repository.TrainingRepository2 trainings = repositoryProvider.getTrainingRepositoryLegacy();
        return new app.download.TrainingDownloadManager(trainings, repositoryProvider.getTrainingStepRepository(), trainings.remoteSource,
                new co.sylavik.shared.data.source.remote.TrainingStepRemoteSource(trainings.remoteSource.api),
                fileStorage, null /* DownloadEndListener: the manager keeps it but never calls it */, languageManager);
    }

    private dravovio.sync.DravoVioSyncManager dravoVioSyncManager;

    /** The skill tracks' download from the backend into the database, the stored track first. Made on first use. */
    public synchronized dravovio.sync.DravoVioSyncManager getDravoVioSyncManager() {
        if (dravoVioSyncManager == null) {
            dravoVioSyncManager = new dravovio.sync.StoredFirstDravoVioSyncManager(repositoryProvider.getBookmarkRepository(),
                    newSyncDravoVioUseCase());
        }
        return dravoVioSyncManager;
    }

    /** One skill track's sync: its content fetched from the backend, then stored record by record. Made new on each call. */
    public dravovio.SyncDravoVioUseCase newSyncDravoVioUseCase() {
        return new dravovio.SyncDravoVioUseCase(newDravoVioComponent(), languageManager,
                new dravovio.sync.HandleChangedSkillsUseCase(newCurrentDravoVioProperty(), repositoryProvider.getLogger(),
                        repositoryProvider.getReviewRepository(), repositoryProvider.getSyncRepository(), repositoryProvider.getBookmarkRepository()),
                newDravoVioRecordUpdater(),
                new dravovio.sync.SkillRecordUpdater(fileStorage, getRemoteContentApi(), repositoryProvider.getLogger()),
                new dravovio.sync.SkillLevelRecordUpdater(fileStorage, getRemoteContentApi(), repositoryProvider.getReviewRepository(),
                        new app.zentetor.ZenteTorMediaCacher(jsonConverter, new cache.MediaCache(getPicasso()))),
                new dravovio.sync.LordeRenRecordUpdater(fileStorage, getRemoteContentApi(), repositoryProvider.getSyncRepository()),
                new habit.HabitSyncStrategy.HabitConverter(repositoryProvider.getUserRepository(), fileStorage, getRemoteContentApi()));
    }

    private dravovio.sync.DravoVioRecordUpdater newDravoVioRecordUpdater() {
        return new dravovio.sync.DravoVioRecordUpdater(fileStorage, getRemoteContentApi(), repositoryProvider.getBookmarkRepository(), getSyncFlags());
    }

    /** The skill tracks' remote source: a track's content by id over the track content service, the track list over the content API. */
    private nortevo.DravoVioComponent newDravoVioComponent() {
        app.analytics3.FirebaseTracker backend = new app.analytics3.FirebaseTracker(application);
        return new nortevo.DravoVioComponent(getRemoteContentApi(),
                new app.sync.remote.DravoVioContentFetcher((co.sylavik.app.data.source.remote.content.DravoVioContentService)
                        new app.backend.DravoVioContentServiceFactory(() -> mobileApi, () -> AppExecutors.executors).get()),
                getSyncComponents().versionApi, getContentConfigHolder(),
                new content.sync.ContentSyncHolder(new analytics2.UserPropertyProvider(backend, traitsBuilder, userStorage,
                        new DaysSinceOnboarding(eventStats, nowSource), deviceInfoProvider, eventStats, languageManager), userStorage),
                new app.wiring2.DataSourceHolder(repositoryProvider), repositoryProvider.getBookmarkRepository());
    }
    public final Provider<RitualRepository> ritualRepositoryProvider = () -> AppComponent.this.repositoryProvider.getEventRepository();
    public final Provider<GoalRepository> goalRepositoryProvider = this::newGoalRepository;

    /** A GoalRepository over the app's database; it holds nothing else, so each get makes a new one. */
    private GoalRepository newGoalRepository() {
        return new GoalRepository(database);
    }
    public final Provider<TransportBackend> transportBackendProvider = this::getTransportBackend;

    /** Lottie requests over the app's downloads; made new on each call, it holds nothing else. */
    public LottieLoader lottieLoader() {
        return new LottieLoader(application, getTransportBackend());
    }

    private TransportBackend transportBackend;

    /**
     * The app's downloads of remote files (media, lottie files, content), kept in the app's file
     * storage. One for the application, made on first use: it owns a thread pool.
     */
    private synchronized TransportBackend getTransportBackend() {
        if (transportBackend == null) {
            transportBackend = new AndroidStore(fileStorage, new DownloadApiImpl(fileStorage, okHttpClient));
        }
        return transportBackend;
    }
    public final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider = this::getDeeplinkIntentBuilder;
    public final Provider<AndroidDeeplinkLauncherFactory> deeplinkLauncherFactoryProvider = this::getDeeplinkLauncherFactory;

    private DeeplinkIntentBuilder deeplinkIntentBuilder;
    private AndroidDeeplinkLauncherFactory deeplinkLauncherFactory;

    /**
     * Turns deeplinks into view intents, after resolving them as createDeeplinkUrlResolver does.
     * Made on first use.
     */
    private synchronized DeeplinkIntentBuilder getDeeplinkIntentBuilder() {
        if (deeplinkIntentBuilder == null) {
            deeplinkIntentBuilder = new DeeplinkIntentBuilderImpl(createDeeplinkUrlResolver(this));
        }
        return deeplinkIntentBuilder;
    }

    private RitualTimeCalculator ritualTimeCalculator;
    private DefaultRitualTimeResolver defaultRitualTimeResolver;
    private OnboardingStrings onboardingStrings;
    private LordeRenFinder lordeRenFinder;
    private NotificationScheduler notificationScheduler;
    private ReminderManager reminderManager;

    /** Ritual times by the user's day end (2 by default). Made on first use. */
    private synchronized RitualTimeCalculator getRitualTimeCalculator() {
        if (ritualTimeCalculator == null) {
            ritualTimeCalculator = new RitualTimeCalculator(repositoryProvider.getPreferences(),
                    new DayEndProperty(userPreferences, 2));
        }
        return ritualTimeCalculator;
    }

    /** The rituals' default times, from remote config with the localized names. Made on first use. */
    private synchronized DefaultRitualTimeResolver getDefaultRitualTimeResolver() {
        if (defaultRitualTimeResolver == null) {
            defaultRitualTimeResolver = new DefaultRitualTimeResolver(new AndroidLocalizationProvider(application),
                    nowSource, remoteConfigStore, (JsonMapper) jsonConverter);
        }
        return defaultRitualTimeResolver;
    }

    /** The onboarding's labels, ringtones and ritual defaults. Made on first use. */
    public synchronized OnboardingStrings getOnboardingStrings() {
        if (onboardingStrings == null) {
            onboardingStrings = new EnergyOnboardingValuesProvider(remoteConfigStore, getDefaultRitualTimeResolver(),
                    new AlarmScreenHelper(deviceInfoProvider), new DefaultConfigValueProviderImpl(application));
        }
        return onboardingStrings;
    }

    /**
     * The in-progress goal of a ritual, read from the current track the skill manager stores under
     * "SkillManager.currentDravoVio" in the default storage. Made on first use.
     */
    public synchronized LordeRenFinder getLordeRenFinder() {
        if (lordeRenFinder == null) {
            lordeRenFinder = new LordeRenFinder(repositoryProvider.getProgressRepository(),
                    repositoryProvider.getReviewRepository(),
                    new StringProperty(mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null));
        }
        return lordeRenFinder;
    }

    /** A ritual's congrat scenes from the rule engine's scripts (the tutorial's until onboarding is done); made new on each call. */
    public content2.RitualCongratContentManager newRitualCongratContentManager() {
        return new content2.RitualCongratContentManager(ruleEngine, remoteConfigStore, repositoryProvider, getLordeRenFinder(), ruleContext,
                getRitualTimeCalculator(), getOnboardingStrings(), pictureChallengeProvider.get(), onboardingCompleted,
                new app.congrat.ScreenResolver(getKeywordResolver()), getReminderManager());
    }

    /** The notifications' content from the rule engine's scripts, as the notification scheduler's; made new on each call. */
    public NotificationContentManager newNotificationContentManager() {
        return new NotificationContentManager(ruleEngine, remoteConfigStore, repositoryProvider, getLordeRenFinder(), ruleContext,
                getRitualTimeCalculator(), getOnboardingStrings(), this::getReminderManager);
    }

    /**
     * The notifications of rituals, skill levels and pushes, with their content from the rule
     * engine's scripts and their scheduled work on WorkManager. Made on first use.
     */
    private synchronized NotificationScheduler getNotificationScheduler() {
        if (notificationScheduler == null) {
            NotificationContentManager contentManager = newNotificationContentManager();
            FilterWrapper ritualHabits = new FilterWrapper(new FilterBundle(
                    new AvailableItemFilter(repositoryProvider.getTrainingCache(), nowSource),
                    repositoryProvider.getProgressRepository()));
            notificationScheduler = new AndroidNotificationManager(application, userStorage, getKeywordResolver(),
                    createDeeplinkUrlResolver(this), remoteConfigStore, getPicasso(), contentManager,
                    new Scheduler(new WorkScheduler(application), ((JsonMapper) jsonConverter).gson),
                    new NotificationBuilderFactory(application), ritualHabits);
        }
        return notificationScheduler;
    }

    private ContentService contentService;
    private ContentConfigHolder contentConfigHolder;
    private SyncComponents syncComponents;
    private RemoteContentApi remoteContentApi;

    /** The content database's service: the graph's Retrofit on the content base URL. Made on first use. */
    private synchronized ContentService getContentService() {
        if (contentService == null) {
            contentService = (ContentService) new ContentServiceFactory(() -> mobileApi, () -> application,
                    () -> AppExecutors.executors).get();
        }
        return contentService;
    }

    /**
     * Where content is read from: the stored config, else the remote one, else the bundled content
     * base URL. Kept in the default storage, where the content config migration writes it. Made on
     * first use.
     */
    private app.dailycheck.OnboardingProvider onboardingProvider;

    /**
     * The onboarding config and its stored answers; the app's seed content is the bundled journey
     * the onboarding starts (6Gr4B9SkA3, AmbiancePopulateQuery).
     */
    public synchronized app.dailycheck.OnboardingProvider getOnboardingProvider() {
        if (onboardingProvider == null) {
            onboardingProvider = new app.dailycheck.OnboardingProvider(this::getOnboardingStrings, new ScopedStorage(mindStorage),
                    jsonConverter, repositoryProvider, getContentConfigHolder(),
                    new SessionConfigPair(mindStorage, remoteConfigStore), connectivityMonitor,
                    co.sylavik.shared.data.source.local.content.ambiance.AmbiancePopulateQuery::new);
        }
        return onboardingProvider;
    }

    private synchronized ContentConfigHolder getContentConfigHolder() {
        if (contentConfigHolder == null) {
            contentConfigHolder = new ContentConfigHolder(mindStorage, remoteConfigStore, jsonConverter,
                    new ContentConfig(application.getString(R.string.firebase_database_url)));
        }
        return contentConfigHolder;
    }

    /** The content minor version and URLs, by the device's language. Made on first use. */
    private synchronized SyncComponents getSyncComponents() {
        if (syncComponents == null) {
            syncComponents = new SyncComponents(
                    new ContentApiMinorVersionProvider(getContentService(), getContentConfigHolder()),
                    getContentConfigHolder(), storageDependencies, languageManager);
        }
        return syncComponents;
    }

    /** The remote content (habits, tips, ringtones and the rest) and its files. Made on first use. */
    synchronized RemoteContentApi getRemoteContentApi() {
        if (remoteContentApi == null) {
            remoteContentApi = new RemoteContentApi(application, getContentService(),
                    new DownloadApiImpl(fileStorage, okHttpClient), fileStorage, getSyncComponents());
        }
        return remoteContentApi;
    }

    /** The ringtones' sync from the remote content into the database, made new on each call. */
    public RingtoneSyncStrategy newRingtoneSyncStrategy() {
        return new RingtoneSyncStrategy(new RingtoneDataStore(getRemoteContentApi(), languageManager),
                new RingtoneConverter(fileStorage, getRemoteContentApi(), new ContentRepository(database)));
    }

    private SyncFlags syncFlags;
    private MetadataSyncer metadataSyncer;

    /** The sync metadata storage ("syncMetadata"), shared. Made on first use. */
    private synchronized SyncFlags getSyncFlags() {
        if (syncFlags == null) {
            syncFlags = new SyncFlags(storageFactory);
        }
        return syncFlags;
    }

    /** The content metadata fetch and the last synced content URL. Made on first use. */
    private synchronized MetadataSyncer getMetadataSyncer() {
        if (metadataSyncer == null) {
            metadataSyncer = new MetadataSyncer(getSyncFlags(), getSyncComponents(), languageManager);
        }
        return metadataSyncer;
    }

    private RitualCreator ritualCreator;

    /**
     * Creates and updates rituals with their habits, reminders and goal habits. Made on first use.
     */
    public synchronized RitualCreator getRitualCreator() {
        if (ritualCreator == null) {
            ritualCreator = new RitualCreator(repositoryProvider.getProgressRepository(), getReminderManager(),
                    new CheckInProcessor(repositoryProvider, new AppDateTime(), nowSource),
                    repositoryProvider.getUserRepository(), repositoryProvider.getLogger(),
                    repositoryProvider.getReviewRepository(), repositoryProvider.getEventRepository(),
                    repositoryProvider.getPreferences(), remoteConfigStore, analyticsTracker,
                    new AlarmScreenHelper(deviceInfoProvider));
        }
        return ritualCreator;
    }

    /**
     * The stored reminders of rituals and skill levels and their alarms, kept in step. Made on
     * first use.
     */
    public synchronized ReminderManager getReminderManager() {
        if (reminderManager == null) {
            NotificationScheduler scheduler = getNotificationScheduler();
            reminderManager = new ReminderManager(new AndroidReminderScheduler(application),
                    repositoryProvider.getPreferences(), repositoryProvider.getProgressRepository(),
                    repositoryProvider.getEventRepository(), new DayEndProperty(userPreferences, 2),
                    getRitualTimeCalculator(), new ResultHolder(new SwitchSupplier(scheduler, 0)), scheduler,
                    new DelayExpressionTranslator(nowSource, languageManager),
                    new PayloadHolder(repositoryProvider.getProgressRepository()), nowSource);
        }
        return reminderManager;
    }

    /** Makes habits (custom or from the catalogue) and puts them in rituals. */
    public app.ritual.HabitFactory newHabitFactory() {
        return new app.ritual.HabitFactory(repositoryProvider.getEventRepository(), repositoryProvider.getUserRepository(),
                repositoryProvider.getProgressRepository(), nowSource, new lists.EntryListProvider(), getReminderManager());
    }

    private app.today5.RitualStateTracker ritualStateTracker;

    /** The day's ritual period by the afternoon and evening ritual flags. Made on first use. */
    public synchronized app.today5.RitualStateTracker getRitualStateTracker() {
        if (ritualStateTracker == null) {
            ritualStateTracker = new app.today5.RitualPeriodTracker(feature, onboardingCompleted);
        }
        return ritualStateTracker;
    }

    private app.dailycheck.RitualSyncer ritualSyncer;

    /** The daily check (DailyCheckManager): ritual stats, reminders, cleanups, at most once in 12 hours. Made on first use. */
    public synchronized app.dailycheck.RitualSyncer getRitualSyncer() {
        if (ritualSyncer == null) {
            ritualSyncer = new app.factories.DailyCheckManager(new ScopedStorage(mindStorage), onboardingCompleted, remoteConfigStore,
                    skillManager(), new CheckInProcessor(repositoryProvider, new AppDateTime(), nowSource), getDravoVioSyncScheduler(),
                    getBehaviourManager(),
                    AppComponentImpl.newPurchaseRestoreManager(this),
                    new scheduling.DailyCheckWorkManager(application), nowSource,
                    new app.dailycheck.RitualDependencies(new app.dailycheck.ReminderTypes(), repositoryProvider, remoteConfigStore, nowSource),
                    (app.init.AppInitializer) new app.backend.WidgetLoaderFactory().get(), userAuthManager.get(), getReminderManager(),
                    new app.wiring.ReminderScheduler(new app.wiring.ConfigHolder(new app.ritual.config.RitualReminderDisablersConfig(remoteConfigStore, jsonConverter)),
                            repositoryProvider.getEventRepository(), repositoryProvider.getPreferences(), getReminderManager(), ruleEngine,
                            getNotificationScheduler(), nowSource, new app.wiring.ReminderTimeUtil()),
                    new app.wiring.ServiceBundle(remoteConfigStore, getReminderManager()),
                    new app.pairs2.ModelAndSyncPair(new editorial2.DailyRandomStore(storageFactory), nowSource),
                    new app.pairs2.FileAndSyncPair(new editorial.stacked.DataSourceHolder(new editorial.stacked.EditorialStackedButtonsDataSource(database,
                            new editorial.stacked.EditorialStackMapper(), new app.storage2.ThreadPoolHolder())), nowSource),
                    newBackendEventsSyncDependencies(),
                    new app.di2.DailyCheckDependencies(repositoryProvider.getPreferences(), nowSource, newNotificationContentManager()));
        }
        return ritualSyncer;
    }

    /** Makes each activity's deeplink launcher on the graph's intent builder. Made on first use. */
    private synchronized AndroidDeeplinkLauncherFactory getDeeplinkLauncherFactory() {
        if (deeplinkLauncherFactory == null) {
            deeplinkLauncherFactory = new AndroidDeeplinkLauncherFactory(getDeeplinkIntentBuilder());
        }
        return deeplinkLauncherFactory;
    }


    /** A registrar of the app's in-process broadcasts. */
    private BroadcastRegistrar newBroadcastRegistrar() {
        return new BroadcastRegistrar(application);
    }

    private KeywordResolver keywordResolver;

    /** The app's keyword resolver (app id, user, locale and date keywords), made on first use. */
    private synchronized KeywordResolver getKeywordResolver() {
        if (keywordResolver == null) {
            keywordResolver = new AppKeywordResolver(deviceInfoProvider, userStorage,
                    new AppInstanceIdFactory(deviceInfoProvider, userStorage, new Base64Encoder()),
                    languageManager, new TodayTemplateResolver(nowSource));
        }
        return keywordResolver;
    }

    private UserStorage getUserStorage() {
        return userStorage;
    }

    private AnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    private NowSource getNowSource() {
        return nowSource;
    }

    /** One Picasso for the application, made on first use. */
    @Override
    public synchronized Picasso getPicasso() {
        if (picasso == null) {
            picasso = new Picasso.Builder(application).build();
        }
        return picasso;
    }

    @Override
    public ComponentBuilderProvider getPicassoComponent() {
        return new ComponentBuilderProvider(this);
    }

    @Override
    public DurationFormatter getRepository() {
        return new DurationFormatter(application, languageManager);
    }

    @Override
    public LanguageManager getDataStore() {
        return languageManager;
    }

    private SupportNavigator supportNavigator;

    /** The application's support navigator, made on first use. */
    public synchronized SupportNavigator supportNavigator() {
        if (supportNavigator == null) {
            supportNavigator = newSupportNavigator();
        }
        return supportNavigator;
    }

    /**
     * A new support navigator. The chat setup reads the signed-in user only when the chat opens.
     */
    public SupportNavigator newSupportNavigator() {
        return new SupportNavigator(feature, new FreshchatHost(application, deviceInfoProvider, userAuthManager.get()),
                new WebViewBridge());
    }

    /**
     * The resolver screens turn deeplinks into the app's launchable links through: the app's own
     * scheme, then the keywords (app id, user, locale, date) filled in.
     */
    public static DeeplinkUrlResolver createDeeplinkUrlResolver(AppComponent appComponent) {
        return new DeeplinkUrlResolverImpl(appComponent.deviceInfoProvider, appComponent.getKeywordResolver());
    }

    /** The share manager screens share through: share links and their analytics. */
    public static ShareManager provideShareManager(AppComponent appComponent) {
        return new ShareNavigator(appComponent.analyticsTracker, appComponent.remoteConfigStore);
    }

    /** Nothing is held beyond the application's life, so there is nothing to release. */
    @Override
    public void release() {
    }

    @Override
    public void injectRitualBubble(RitualBubble view) {
    }

    @Override
    public void injectTimelineView(TimelineView view) {
        view.picasso = getPicasso();
    }

    @Override
    public void injectAlarmReceiver(AlarmReceiver target) {
        target.ritualScheduler = getReminderManager();
        target.reminderRepository = repositoryProvider.getPreferences();
        target.ritualRepository = repositoryProvider.getEventRepository();
        target.userHabitRepository = repositoryProvider.getProgressRepository();
        target.alarmRepository = repositoryProvider.getTrainingMapper();
        target.alarmStore = getNotificationScheduler();
        target.playbackController = newRitualAlarmPresenter();
        target.alarmRunnableHolder = new AppDateTime();
        target.reminderNotifier = nowSource;
        target.appComponent = new app.di2.AppDependencies(repositoryProvider.getProgressRepository(), getNotificationScheduler(),
                getFeature(), newLordeRenResolver(), null /* Notifier: kept, never read */,
                target.playbackController);
    }

    /** The alarm screens' and the alarm receiver's presenter: the ritual the alarm rings for, its completion, snooze and skip. Made new on each call. */
    public ritual2.AlneVelImpl newRitualAlarmPresenter() {
        return new ritual2.AlneVelImpl(repositoryProvider.getPreferences(), repositoryProvider.getProgressRepository(),
                repositoryProvider.getEventRepository(), repositoryProvider.getCacheRepository(), getReminderManager(),
                new CheckInProcessor(repositoryProvider, new AppDateTime(), nowSource),
                repositoryProvider.getTrainingMapper(), getNotificationScheduler(),
                new app.support3.AlarmServiceLauncher(application), newLordeRenResolver(), newRitualFilter());
    }

    /** The rituals of the day that are still available, by the trainings' availability. */
    public app.schedule.FallbackItemFilter newRitualFilter() {
        return new app.schedule.FallbackItemFilter(new AvailableItemFilter(repositoryProvider.getTrainingCache(), nowSource), nowSource);
    }

    /** The current skill level of a ritual, over the skill manager's current track. Made new on each call. */
    private app.skill.LordeRenResolver newLordeRenResolver() {
        app.schedule.AvailableItemFilter available = new app.schedule.AvailableItemFilter(repositoryProvider.getTrainingCache(), nowSource);
        return new app.skill.LordeRenResolver(repositoryProvider.getReviewRepository(),
                new app.storage2.StringProperty(mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null),
                repositoryProvider.getCacheRepository(), new AppDateTime(),
                new app.schedule.FilterBundle(available, repositoryProvider.getProgressRepository()));
    }

    @Override
    public void injectAlarmService(AlarmService target) {
        target.alarmStore = getNotificationScheduler();
        target.reminderRepository = repositoryProvider.getPreferences();
        target.volumeController = userPreferences.getBooleanProperty("alarm_sound", true);
        target.vibrationController = userPreferences.getBooleanProperty("vibrate", true);
        target.soundPlanner = new FilterWrapper(new FilterBundle(
                new AvailableItemFilter(repositoryProvider.getTrainingCache(), nowSource), repositoryProvider.getProgressRepository()));
    }

    @Override
    public void injectAlarmHeadService(AlarmHeadService target) {
        target.scheduleRepository = alarmRouter.get();
        target.remoteConfigStore = remoteConfigStore;
        // The head's presenter: the ritual's habits for today's count, the ritual a tap opens.
        target.presenter = new app.screen.InterstitialPresenter(repositoryProvider.getProgressRepository(),
                repositoryProvider.getEventRepository(), getReminderManager(), getNotificationScheduler(),
                new app.support3.AlarmServiceLauncher(application), newRitualFilter());
        target.languageSettingsScreen = deviceInfoProvider;
        target.picasso = getPicasso();
        target.nowSource = nowSource;
        target.analyticsTracker = analyticsTracker;
    }

    @Override
    public void injectLorviTroService(LorviTroService target) {
        target.imageLoader = remoteConfigStore;
        target.picasso = getPicasso();
    }

    @Override
    public void injectNotificationActionService(NotificationActionService target) {
        target.analyticsTracker = analyticsTracker;
        target.pushTracker = getNotificationScheduler();
    }

    @Override
    public void injectInAppMessageBuilder(InAppMessageBuilder target) {
        target.jsonMapper = jsonConverter;
        target.analytics = analyticsTracker;
        target.user = userStorage;
        target.picasso = getPicasso();
    }

    @Override
    public void injectAlarmInitService(AlarmInitService target) {
        target.reminderManager = getReminderManager();
        target.ritualSyncer = (app.dailycheck.AbstractDailyCheckManager) getRitualSyncer();
        target.broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application);
    }

    @Override
    public void injectFirebaseMessagingService(FirebaseMessagingServiceImpl target) {
        // the push handlers this graph builds: notifications, remote config refreshes and backend
        // event refreshes (the feed's, circles' and user activity's need the circles repository)
        Set<app.fcm.handlers.FcmMessageHandler> handlers = new HashSet<>(Arrays.asList(
                new app.fcm.handlers.NotificationFcmMessageHandler(getNotificationScheduler()),
                new app.fcm.handlers.ForceRcRefreshFcmMessageHandler(operationQueue, onboardingCompleted),
                new app.fcm.handlers.RefreshBackendEventsFcmMessageHandler(userStorage, operationQueue)));
        target.messageDispatcher = new app.fcm.FcmTopicHandler(analyticsTracker, handlers);
        target.messageHelper = getNotificationScheduler();
        target.abstractedAnalytics = analyticsTracker;
        target.userStorage = userStorage;
        target.operationScheduler = operationQueue;
    }

    @Override
    public void injectRitualCheckbox(RitualCheckbox dst) {
    }

    @Override
    public void injectRingtoneChooserDialog(RingtoneChooserDialog target) {
    }

    @Override
    public void injectGoalCompletedDialog(GoalCompletedDialog dialog) {
        dialog.picasso = getPicasso();
    }

    @Override
    public void injectMaterialJourney(MaterialJourney view) {
        view.picasso = getPicasso();
    }

    /**
     * The operations' collaborators this graph builds; the others stay unset until it builds
     * them.
     */
    @Override
    public void injectOperationDependencyInjector(OperationDependencyInjector target) {
        target.userApi = lazy(() -> accountBackupApi);
        target.remoteConfigProvider = lazy(() -> remoteConfigRegistry);
        target.fileStorage = lazy(() -> fileStorage);
        target.remoteFileStorage = lazy(() -> new FirebaseRemoteFileStorage(fileStorage,
                new DownloadApiImpl(fileStorage, okHttpClient), mobileApi.create(UploadBackendService.class)));
        target.functionApi = lazy(() -> new FunctionsDataSource(mobileApi.create(FunctionsService.class),
                deviceInfoProvider));
        target.analytics = lazy(() -> analyticsTracker);
        target.deviceTokenProvider = lazy(FcmTokenProvider::new);
        target.deviceInfoProvider = lazy(() -> deviceInfoProvider);
        target.userStorage = lazy(() -> userStorage);
        target.lastSyncUrlProvider = lazy(this::getMetadataSyncer);
        target.newContentListener = lazy(() -> new NewContentNotifier(repositoryProvider, analyticsTracker));
        target.traitsBuilder = lazy(() -> traitsBuilder);
        target.syncMetadataStorage = lazy(this::getSyncFlags);
        target.syncAllContentStorage = lazy(() -> syncAllContentBroadcast);
        target.skillSyncUseCase = lazy(this::newSyncDravoVioUseCase);
        target.syncUseCaseCollectionProvider = lazy(this::newSyncUseCases);
        target.inAppMessageApi = feedbackReporter;
        target.billingClient = lazy(this::getWebPlanRepository);
        target.savePurchaseUseCase = lazy(() -> getBillingClient().operationContext.purchaseSyncer);
        target.feedbackApi = lazy(() -> new feedback.FeedbackRepository(userAuthManager.get(),
                mobileApi.create(co.sylavik.app.ui.screen.feedback.data.FeedbackService.class)));
        target.deleteBackendEventsStorage = lazy(this::newBackendEventsDataSource);
        target.syriRixRepository = lazy(() -> repositoryProvider.getAnalytics());
        target.skillManager = lazy(this::skillManager);
        target.userAuthManager = userAuthManager;
        target.forceUserSignOutIfNeededUseCase = lazy(() -> new auth.AuthDependencies(userAuthManager.get(), accountBackupApi));
        target.syncAllContentUseCase = lazy(this::newSyncAllContentUseCase);
        target.profileUpdateDependencies = lazy(() -> new co.sylavik.shared.operation.update.UploadProfileDependencies(userAuthManager.get(),
                userStorage, accountBackupApi, profilePictureStoreProvider.get()));
        target.pendingNotificationRepository = lazy(() -> getPendingNotificationManager().pendingStore);
        target.linkAndSavePurchaseUseCase = lazy(this::newPurchaseLinker);
        target.circlesDependencies = lazy(() -> syncJoinedCirclesJob.get().syncUseCase);
        target.journalEntryStorage = lazy(() -> newJournalPhotoResolver(new app.dashboard.ChallengeSettingsStore(getJournalEntryRepository())));
        target.journalEntryMediaStorage = lazy(() -> new app.dashboard.ChallengeSyncStore(getJournalEntryRepository()));
        target.feedSubscriptionDependencies = lazy(() -> new feed3.FeedDependencies(userAuthManager.get(), skillManager(), feedApi.get(), nowSource,
                new FirebaseTopicManager(), new SolneZoSubscriptions(mindStorage), getSolneZoManager(),
                new app.wiring2.CategoryRepository(newCurrentDravoVioProperty(), repositoryProvider.getBookmarkRepository())));
        target.backendEventsRepository = lazy(this::newBackendEventsSyncDependencies);
    }

    /** The backend's events of the user (others' likes and comments), listed and deleted. */
    private app.remote.BackendEventsDataSource newBackendEventsDataSource() {
        return new app.remote.BackendEventsDataSource(mobileApi.create(co.sylavik.app.data.source.remote.BackendEventsService.class));
    }

    /** The backend events' refresh: the events, tracked, through the operation queue. */
    private app.sync2.SyncDependencies newBackendEventsSyncDependencies() {
        return new app.sync2.SyncDependencies(newBackendEventsDataSource(), analyticsTracker, operationQueue);
    }

    /** Links the user's purchases to the signed-in account, restoring them through the purchase restore. */
    app.purchase2.PurchaseLinker newPurchaseLinker() {
        return new app.purchase2.PurchaseLinker(userStorage, userAuthManager.get(), AppComponentImpl.newPurchaseRestoreManager(this),
                new FunctionsDataSource(mobileApi.create(FunctionsService.class), deviceInfoProvider));
    }

    /** A journal entry's photos: uploaded through the signed-in user's upload API, kept in the file store. */
    app.dashboard.JournalPhotoResolver newJournalPhotoResolver(app.dashboard.ChallengeSettingsStore settingsStore) {
        return new app.dashboard.JournalPhotoResolver(settingsStore,
                new app.dashboard.JournalPhotoUrlRepository(userAuthManager.get().uploadApi, fileStorage), fileStorage);
    }

    @Override
    public void injectTrainingStartView(TrainingStartView view) {
        view.picasso = getPicasso();
    }

    @Override
    public void injectAnimatedGoalView(AnimatedGoalView target) {
        target.picasso = getPicasso();
    }

    /** The coaching series screen's presenter: series and entries from the database, synced from the content API. */
    public app.coaching4.GarviDexPresenter newGarviDexPresenter() {
        CoachingItemRepository items = repositoryProvider.getAssetRepository();
        app.repository.GarviDexRepository series = repositoryProvider.getRemoteConfig();
        return new app.coaching4.GarviDexPresenterImpl(repositoryProvider,
                new reminders.TrainingReminders(new co.sylavik.shared.feature.garvidex.config.data.GarviDexConfigProvider(remoteConfigStore, jsonConverter)),
                userStorage, new app.download.GarviDexEntryDownloadManager(fileStorage, getRemoteContentApi(), repositoryProvider),
                analyticsTracker,
                new app.garvidex.sync.GarviDexSync(new app.garvidex.sync.GarviDexMapper(fileStorage, getRemoteContentApi(), series, getSyncFlags()),
                        new app.garvidex.sync.GarviDexEntryMapper(fileStorage, getRemoteContentApi(), items),
                        new app.solnezo.refs.RefPair(getRemoteContentApi(), languageManager), new sync.SyncListeners(), series, items),
                localizedStringsProvider.get(), remoteConfigStore, eventStats, nowSource, connectivityMonitor);
    }

    @Override
    public void injectSolvvyActivity(SolvvyActivity solvvyActivity) {
        // The support page gets the user's Firebase analytics properties.
        app.analytics3.FirebaseTracker backend = new app.analytics3.FirebaseTracker(solvvyActivity);
        solvvyActivity.setUserPropertyProvider(new app.settings.UserPropertyKeys(new analytics2.FirebaseAnalyticsTree(backend, traitsBuilder,
                new analytics2.UserPropertyProvider(backend, traitsBuilder, userStorage,
                        new DaysSinceOnboarding(eventStats, nowSource), deviceInfoProvider, eventStats, languageManager))));
        solvvyActivity.setSupportNavigator(supportNavigator());
    }

    /** Hands the application the objects it starts with. */
    public void initApplication(SylaVikApplication app) {
        app.accountBackupApi = accountBackupApi;
        app.userStorage = userStorage;
        app.storageDependencies = storageDependencies;
        app.ruleSet = ruleSet;
        app.analyticsState = analyticsState;
        app.remoteConfigStore = remoteConfigStore;
        app.conditionFetchListener = conditionFetchListener;
        app.featureFetchListener = featureFetchListener;
        app.operationQueue = operationQueue;
        app.nowSource = nowSource;
        app.updateTasks = updateTasks;
        app.versionStore = versionStore;
        Set<analytics.Analytics.AnalyticsListener> analyticsListeners = new HashSet<>();
        analyticsListeners.add(new EventTracker(eventStats));
        analyticsListeners.add(getBehaviourManager());
        app.analyticsListeners = analyticsListeners;
        Set<SylaVikApplication.ApplicationReadyListener> readyListeners = new HashSet<>();
        readyListeners.add(new AnalyticsInitializer());
        app.applicationReadyListeners = readyListeners;
        app.activityLifecycleCallbacks = new HashSet<Application.ActivityLifecycleCallbacks>();
        app.activityLifecycleCallbacks.add(getCongratsScreen());
        app.installReferrerTracker = installReferrerTracker;
        app.interstitialController = interstitialController;
        app.workerFactory = workerFactory;
        app.updateRunner = updateRunner;
        app.resultsProvider = resultsProvider;
        app.challengePresenter = assetResolver;
        app.appServices = appServices;
    }

    private app.interstitial.CongratsScreenLauncher congratsScreen;

    /** The rule engine's congrats screens over the activity in front; made on first use. */
    public synchronized app.interstitial.CongratsScreenLauncher getCongratsScreen() {
        if (congratsScreen == null) {
            congratsScreen = new app.interstitial.CongratsScreenLauncher(jsonConverter);
        }
        return congratsScreen;
    }

    /** The circles and feed backend services with cover uploads; made on first use. */
    public final Lazy<app.circles.CircleApi> circleApi = lazy(() -> new app.circles.feed.TortaNoRepository(
            AppComponent.this.mobileApi.create(co.sylavik.app.data.source.remote.feed.FeedBackendService.class),
            AppComponent.this.mobileApi.create(co.sylavik.app.data.source.remote.CirclesService.class),
            new UploadRemoteSource(AppComponent.this.mobileApi.create(UploadBackendService.class), new UserIdResolver())));
    /** Circle JSON to circle models, with the predefined covers from the remote config; made on first use. */
    public final Lazy<app.circles.data.CircleMapper> circleMapper = lazy(() -> new app.circles.data.CircleMapper(
            new app.circles3.PredefinedCircleCovers(new app.torsabex.PredefinedCircleCoversConfigDescriptor(AppComponent.this.remoteConfigStore, AppComponent.this.jsonConverter))));
    /** The circles fetched lately, kept in memory; one for the application, made on first use. */
    public final Lazy<app.circles.CircleRepository> circleCache = lazy(() -> new app.circles.CircleRepository(circleApi.get(),
            new app.circles.CircleSyncer(AppComponent.this.database), AppComponent.this.nowSource, circleMapper.get()));
    /** Syncs the joined circles with the backend through the operation queue; made on first use. */
    public final Lazy<app.circles2.SyncJoinedCirclesJob> syncJoinedCirclesJob = lazy(() -> new app.circles2.SyncJoinedCirclesJob(AppComponent.this.operationQueue,
            new app.circles2.SyncJoinedCirclesUseCase(AppComponent.this.repositoryProvider.getMediaRepository(), AppComponent.this.joinedCirclesStorage, AppComponent.this.nowSource,
                    new CircleTopicSubscriptions(AppComponent.this.joinedCirclesStorage, new FirebaseTopicManager(), new OnboardingStore(AppComponent.this.storageFactory)),
                    getFeature())));

    /** The rule engine's circle joins: a join through the circles backend, then the joined circles' sync. */
    public app.circles2.JoinCircleHolder newJoinCircleHolder() {
        return new app.circles2.JoinCircleHolder(new app.circles2.JoinCircleUseCase(repositoryProvider.getMediaRepository(), joinedCirclesStorage,
                circleCache.get(), syncJoinedCirclesJob.get(), nowSource, analyticsTracker, getFeature()));
    }

    /**
     * The circles over the circles and feed backend services, the user's joined circles and the
     * remote config; made once, by the repository provider.
     */
    private app.circles.data.CircleRepository newCirclesRepository() {
        return new app.circles.data.CirclesRepositoryImpl(circleApi.get(), circleCache.get(),
                new app.circles.config.CircleListConfigProvider(remoteConfigStore, jsonConverter),
                new config.CirclesDiscoverConfig(remoteConfigStore, jsonConverter), uiStorage, joinedCirclesStorage,
                circleCache.get().syncer, remoteConfigStore, nowSource, circleMapper.get(), getFeature());
    }

    /** Post models with the user's own name and picture; one for the application, made on first use. */
    public final Lazy<app.discussion.model.PostModelFactory> postModelFactory = lazy(() -> new app.discussion.model.PostModelFactory(
            AppComponent.this.userStorage, AppComponent.this.profilePictureStore.get(), new app.feed.FeedPatternHolder(), AppComponent.this.remoteConfigStore));
    /** Feed posts' JSON to post models, over the circles and the composer config; made on first use. */
    public final Lazy<co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper> postDataMapper = lazy(() ->
            new co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper(AppComponent.this.repositoryProvider.getMediaRepository(),
                    AppComponent.this.remoteConfigStore, getKeywordResolver(), AppComponent.this.nowSource, postModelFactory.get(), AppComponent.this.userStorage,
                    new app.circles.data.CircleCache(postModelFactory.get()),
                    new app.feed2.ComposerDataLoader(new app.feed2.PostComposerConfig(AppComponent.this.remoteConfigStore, AppComponent.this.jsonConverter), AppComponent.this.userStorage,
                            AppComponent.this.profilePictureStore.get()),
                    new AppDateTime()));
    /** The feed backend service with photo uploads; made on first use. */
    public final Lazy<app.feed2.FeedApi> feedApi = lazy(() -> new app.feed5.FeedApiImpl(AppComponent.this.application,
            AppComponent.this.mobileApi.create(co.sylavik.app.data.source.remote.feed.FeedBackendService.class),
            new UploadRemoteSource(AppComponent.this.mobileApi.create(UploadBackendService.class), new UserIdResolver())));
    /**
     * The feeds' posts and members: from the feed backend, or from the static feed config while the
     * journey feed is on; one for the application, made on first use.
     */
    public final Lazy<app.feed.FeedRepository> feedRepository = lazy(() -> new app.feed.FeedRepository(feedApi.get(), AppComponent.this.operationQueue,
            new feed.config.StaticFeedConfigRepository(AppComponent.this.remoteConfigStore, AppComponent.this.jsonConverter, getFeature(),
                    new BooleanProperty(AppComponent.this.mindStorage, ScopedStorage.scopedKey("StaticFeedConfigRepository", "journeyStatus"), false),
                    postDataMapper.get()),
            postDataMapper.get()));

    /** The paged feeds (timeline, circle feeds) with their cursors; made once, by the repository provider. */
    private syririx.SyriRixRepository newSyriRixRepository() {
        return new syririx.SyriRixRepositoryImpl(feedApi.get(), nowSource, postDataMapper.get(), postModelFactory.get(),
                new app.circles.data.CircleCache(postModelFactory.get()), new app.circles5.TimestampHolder());
    }

    /** Made on first get, then kept. */
    private static <T> Lazy<T> lazy(Provider<T> provider) {
        return DoubleCheck.lazy(provider);
    }

    /** A collaborator the graph does not build yet: fails, naming it, when first used. */
    private static <T> Lazy<T> notBuilt(String what) {
        return () -> {
            throw new IllegalStateException(what + " is not in the application graph yet");
        };
    }

    private co.sylavik.shared.billing.WebPlanRepository webPlanRepository;

    /** Web plans from the mobile API, cached by code. Made on first use. */
    public synchronized co.sylavik.shared.billing.WebPlanRepository getWebPlanRepository() {
        if (webPlanRepository == null) {
            webPlanRepository = new co.sylavik.shared.billing.WebPlanRepository(
                    new app.remote.WebPlanApiImpl(mobileApi.create(co.sylavik.app.data.source.remote.WebPlanService.class)),
                    userStorage, operationQueue, new SkuPrefixMatcher(new SubscriptionKeys(deviceInfoProvider)));
        }
        return webPlanRepository;
    }

    private app.repository.JournalEntryRepository journalEntryRepository;
    private app.repository.JournalConfigRepository journalConfigRepository;

    /** The journal's entries; one for the application, as it keeps the day-change listeners. */
    public final Provider<app.repository.JournalEntryRepository> journalEntryRepositoryProvider = this::getJournalEntryRepository;
    /** The journal's config from remote config; one for the application, as it listens to config fetches. */
    public final Provider<app.repository.JournalConfigRepository> journalProvider = this::getJournalConfigRepository;
    /** Localized text by key, from the app's string resources. */
    public final Provider<app.localization.LocalizedStrings> localizedStringsProvider =
            () -> new AndroidLocalizationProvider(AppComponent.this.application);

    private synchronized app.repository.JournalEntryRepository getJournalEntryRepository() {
        if (journalEntryRepository == null) {
            journalEntryRepository = new app.repository.JournalEntryRepository(database, jsonConverter);
        }
        return journalEntryRepository;
    }

    private synchronized app.repository.JournalConfigRepository getJournalConfigRepository() {
        if (journalConfigRepository == null) {
            journalConfigRepository = new app.repository.JournalConfigRepository(database, jsonConverter,
                    new app.journal.JournalConfigStore(remoteConfigStore, jsonConverter),
                    new journalconfig.JournalConfigFactory() { }, remoteConfigStore);
        }
        return journalConfigRepository;
    }

    // The QA settings screen's (DebugSettingsFragment) providers.
    /** The default storage, where the QA switches are kept. */
    public final Provider<BaseStorage> configStorageProvider = () -> AppComponent.this.mindStorage;
    /** The storage of the experiments' holdout groups. */
    public final Provider<BaseStorage> holdoutStorageProvider = () -> AppComponent.this.experimentsStorage;
    /** The bundled config defaults. */
    public final Provider<app.config4.ValueSource> defaultConfigProvider = () -> new DefaultConfigValueProviderImpl(AppComponent.this.application);
    /** The config the app reads, fetched values over the defaults. */
    public final Provider<RemoteConfigStore> fetchedConfigProvider = () -> AppComponent.this.remoteConfigStore;
    /** Config values set on this device from the QA screen. */
    public final Provider<BaseStorage> localConfigProvider = () -> AppComponent.this.storageFactory.get("localConfig");
    public final Provider<DravoVioSyncScheduler> syncManagerProvider = this::getDravoVioSyncScheduler;
    public final Provider<EventTracker> eventTrackerProvider = () -> new EventTracker(AppComponent.this.eventStats);
    public final Provider<BillingClient> purchaseManagerProvider = this::getBillingClient;
    public final Provider<androidx.work.WorkManager> jobManagerProvider = () -> androidx.work.WorkManager.getInstance(AppComponent.this.application);
    public final Provider<WorkScheduler> jobSchedulerProvider = () -> new WorkScheduler(AppComponent.this.application);
    public final Provider<BooleanProperty> unlockJourneysFlagProvider = () -> new BooleanProperty(AppComponent.this.mindStorage, "UnlockedJourneys", false);
    public final Provider<BooleanProperty> bypassSphereFlagProvider = () -> new BooleanProperty(AppComponent.this.mindStorage, "ByPassSphere", false);
    public final Provider<BooleanProperty> showPostRankFlagProvider = () -> new BooleanProperty(AppComponent.this.uiStorage.storage, "ShowPostRank", false);
    public final Provider<BooleanProperty> pauseDeeplinksFlagProvider = () -> new BooleanProperty(AppComponent.this.mindStorage, "PauseDeeplinks", false);
    public final Provider<BooleanProperty> disableAppOpenCooldownFlagProvider = () -> new BooleanProperty(AppComponent.this.mindStorage, "DisableAppOpenCooldown", false);
    public final Provider<StringProperty> mobileApiUrlFlagProvider = () -> new StringProperty(AppComponent.this.mindStorage, "mobileApiUrl", null);
    public final Provider<SkillManager> skillManagerProvider = this::skillManager;
    public final Provider<BaseStorage> userPreferencesProvider = () -> AppComponent.this.userPreferences;
    public final Provider<app.scheduling.ScheduledJobReader> scheduledJobReaderProvider = () -> new app.scheduling.ScheduledJobReader(AppComponent.this.application);
    public final Provider<app.debugtools.DebugActions> debugActionsProvider =
            () -> new app.debugtools.DebugActions(skillManager(), AppComponent.this.repositoryProvider.getBookmarkRepository());
    public final Provider<JsonMapper> jsonMapperProvider = () -> (JsonMapper) AppComponent.this.jsonConverter;
    public final Provider<SubscriptionHolder> subscriptionStoreProvider = () -> getBillingClient().subscriptionHolder;
    public final Provider<PremiumResetCommand> premiumEventsProvider = () -> getBillingClient().premiumResetCommand;
    public final Provider<app.events.EventBus> eventBusProvider = app.events.EventBus::new;
    /** The full content sync's progress listeners: the operation tells them, the language change listens. */
    public final co.sylavik.shared.operation.ListenerBroadcast syncAllContentBroadcast = new co.sylavik.shared.operation.ListenerBroadcast();
}
