/*
 * Builds one service per call, choosing what to build from the integer kind fixed at construction
 * and three suppliers, in the same pattern as DependencyFactory but without itself being a
 * Supplier2. Kinds 0 and 1 go to buildSecondary, which hands the raw suppliers to update tasks,
 * and kinds 2 and 3 go to buildPrimary, which resolves them into FCM message handlers. Kinds 4 to
 * 24 each resolve first, second and third in that order, and any other kind builds a
 * DiagnosticsCollector. Each call constructs a new instance, and a supplier returning the wrong
 * type fails with a ClassCastException at the cast.
 */
package app.di;

import analytics.UserTraitsBuilder;
import analytics2.AnalyticsBackend;
import analytics2.FirebaseAnalyticsTree;
import analytics2.UserPropertyProvider;
import app.purchase.restore.PurchaseRestoreManager;
import app.config4.ConfigProvider;
import app.garvidex.sync.GarviDexEntryMapper;
import app.garvidex.GarviDexListPresenter;
import nortevo.DravoVioComponent;
import app.config4.FeatureFetchListener;
import app.config4.RemoteConfigStore;
import app.loader.ConfigDependencies;
import app.dravovio.pagemappers.ContentPageMappers;
import app.sync7.DravoVioSyncScheduler;
import app.sync7.SyncAllContentUseCase;
import app.contentsyncflow.ContentSyncCoordinator;
import app.data.dao.RecordDao;
import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.remote.DownloadApi;
import editorial3.EditorialConfigProvider;
import editorial3.EditorialValidator;
import app.fcm.TopicClient;
import app.fcm.handlers.FcmMessageHandler;
import app.fcm.handlers.FeedMessageHandler;
import app.fcm.handlers.SolneZoChangedFcmMessageHandler;
import feed3.FeedStoreHolder;
import feed3.LastFeedTopicResolver;
import filestore.FileStore;
import filestorage.FirebaseRemoteFileStorage;
import app.dashboard.ChallengeSettingsStore;
import app.dashboard.JournalPhotoResolver;
import app.dashboard.JournalPhotoUrlRepository;
import app.keyword.KeywordResolver;
import app.language.LanguageManager;
import app.language.LanguageSettingsScreen;
import app.solnezo.notifications.SolneZoManager;
import app.solnezo.notifications.SolneZoSubscriptions;
import app.sync.solnezo.SolneZoConfigUpdater;
import app.migration.ProfileAndRitualMigration;
import app.migration.RitualsSeedTask;
import paged.content.LocalZenteTorProvider;
import app.onboarding.ProgressDependencies;
import app.support3.CurrentActivityProvider;
import app.repository.CoachingItemRepository;
import app.repository.CompletionRepository;
import app.repository.DailyCoachingStore;
import app.repository.GoalRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.LordeRenHabitStatRepository;
import app.repository.LordeRenRepository;
import app.repository.UserRepository;
import app.bundle.ResolverBundle;
import app.auth.PurchaseRestorePresenter;
import app.today5.RitualBubbleDependencies;
import dravovio.sync.LordeRenRecordUpdater;
import dravovio.sync.DravoVioRecordUpdater;
import dravovio.sync.DravoVioSyncFetcher;
import app.dailycheck.IncompatibleDravoVioChecker;
import app.storage2.BaseStorage;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.schedule.ItemSummaryMapper;
import app.sync.remote.RemoteContentApi;
import sync.SyncListeners;
import tabs2.TabLoader;
import updates.UpdateTask;
import app.galdalia.GaldaLiaStrategy;
import app.tts.sync.TtsEntityMapper;
import app.tts.sync.TtsSyncStrategy;
import habit.HabitSyncStrategy;
import co.sylavik.app.data.source.remote.fileupload.UploadBackendService;
import co.sylavik.shared.billing.WebPlanRepository;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.util.DiagnosticsCollector;
import co.sylavik.shared.util.JsonConverter;

import util.supplier.Supplier2;

/**
 * Builds the service selected by {@code kind} from three suppliers.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Fixed at construction; values 0 to 24 have cases in get(), and all others build a
     * DiagnosticsCollector.
     */
    public final int kind;
    /**
     * The meaning of each supplier depends on kind: first is a FileStore for kinds 4, 15, 16 and
     * 18 but a RecordDao for kind 17, for example.
     */
    public final Supplier2 first;
    public final Supplier2 second;
    public final Supplier2 third;

    /**
     * Stores the suppliers as given; a null supplier is not rejected here.
     */
    public ServiceFactory(Supplier2 first, Supplier2 second, Supplier2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 24; the MultiServiceProvider becomes second, so its get() must return the
     * TabMapper that the kind-24 branch casts to, just as DependencyFactory's kind 27 reads a
     * TabMapper from the same type. This is the only kind this class creates through a named
     * static factory.
     */
    public static ServiceFactory forSwitch24(Supplier2 first, MultiServiceProvider second, Supplier2 third) {
        return new ServiceFactory(first, second, third, 24);
    }

    /**
     * Resolves all three suppliers before constructing, unlike buildSecondary. Only kind 2 has a
     * case; kind 3 from get() falls to default and yields a PurchaseRestorePresenter, which the
     * return type shows is an FcmMessageHandler.
     */
    public final FcmMessageHandler buildPrimary() {
        int kind = this.kind;
        Supplier2 third = this.third;
        Supplier2 second = this.second;
        Supplier2 first = this.first;
        switch (kind) {
            default: {
                UserStorage userStorage = (UserStorage) first.get();
                PurchaseRestoreManager purchaseRestoreManager = (PurchaseRestoreManager) second.get();
                CurrentActivityProvider currentActivityProvider = (CurrentActivityProvider) third.get();
                return new PurchaseRestorePresenter(userStorage, purchaseRestoreManager, currentActivityProvider);
            }
            case 2: {
                // The FeedMessageHandler expected here is what DependencyFactory builds for kind
                // 13, so such a factory can serve as this supplier.
                FeedMessageHandler feedMessageHandler = (FeedMessageHandler) first.get();
                SolneZoManager solneZoManager = (SolneZoManager) second.get();
                FeedStoreHolder feedStoreHolder = (FeedStoreHolder) third.get();
                return new SolneZoChangedFcmMessageHandler(feedMessageHandler, solneZoManager, feedStoreHolder);
            }
        }
    }

    /**
     * Passes the suppliers unresolved to the task constructors, so no supplier get() runs here.
     * Kind 0 builds a RitualsSeedTask; kind 1, which has no case, falls to default and builds a
     * ProfileAndRitualMigration with trailing value 0, against the 2 and 1 used by
     * DependencyFactory's kinds 0 and 3.
     */
    public final UpdateTask buildSecondary() {
        int kind = this.kind;
        Supplier2 third = this.third;
        Supplier2 second = this.second;
        Supplier2 first = this.first;
        switch (kind) {
            default:
                return new ProfileAndRitualMigration(first, second, third, 0);
            case 0:
                return new RitualsSeedTask(first, second, third);
        }
    }

    /**
     * Worked trace: kind 9 resolves an AppDateTime, a CompletionRepository and a NowSource and
     * returns a new ItemSummaryMapper; kind 1 goes through buildSecondary's default; kind 25 or
     * any negative kind takes the default branch here and returns a DiagnosticsCollector.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier2 third = this.third;
        Supplier2 second = this.second;
        Supplier2 first = this.first;
        switch (kind) {
            // Reached for kinds below 0 or above 24; third must yield a SkillLevelRepository, the
            // type DependencyFactory builds for kind 12.
            default: {
                UserStorage userStorage = (UserStorage) first.get();
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) second.get();
                SkillLevelRepository goalRepository = (SkillLevelRepository) third.get();
                return new DiagnosticsCollector(userStorage, languageSettingsScreen, goalRepository);
            }
            // Kinds 0 to 3 only delegate; the kind value picks the object inside the helper
            // methods.
            case 0:
                return this.buildSecondary();
            case 1:
                return this.buildSecondary();
            case 2:
                return this.buildPrimary();
            case 3:
                return this.buildPrimary();
            case 4: {
                // From here through kind 24, every branch invokes each supplier's get() exactly
                // once per call, in the order first, second, third.
                FileStore fileStore = (FileStore) first.get();
                DownloadApi downloadApi = (DownloadApi) second.get();
                UploadBackendService service = (UploadBackendService) third.get();
                return new FirebaseRemoteFileStorage(fileStore, downloadApi, service);
            }
            case 5: {
                AnalyticsBackend analyticsBackend = (AnalyticsBackend) first.get();
                UserTraitsBuilder traitsBuilder = (UserTraitsBuilder) second.get();
                UserPropertyProvider analyticsQueue = (UserPropertyProvider) third.get();
                return new FirebaseAnalyticsTree(analyticsBackend, traitsBuilder, analyticsQueue);
            }
            case 6: {
                Feature feature = (Feature) first.get();
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) second.get();
                RuleEngine engine = (RuleEngine) third.get();
                return new FeatureFetchListener(feature, remoteConfigStore, engine);
            }
            case 7: {
                BaseStorage baseStorage = (BaseStorage) first.get();
                FileStore fileStore = (FileStore) second.get();
                JsonConverter jsonConverter = (JsonConverter) third.get();
                return new ConfigDependencies(baseStorage, fileStore, jsonConverter);
            }
            case 8: {
                AppDatabase database = (AppDatabase) first.get();
                RemoteAssetDataSource dailyCoachingApi = (RemoteAssetDataSource) second.get();
                FileStore fileStore = (FileStore) third.get();
                return new DailyCoachingStore(database, dailyCoachingApi, fileStore);
            }
            case 9: {
                AppDateTime appDateTime = (AppDateTime) first.get();
                CompletionRepository completionRepository = (CompletionRepository) second.get();
                NowSource nowSource = (NowSource) third.get();
                return new ItemSummaryMapper(appDateTime, completionRepository, nowSource);
            }
            case 10: {
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) first.get();
                JsonConverter jsonConverter = (JsonConverter) second.get();
                EditorialValidator editorialValidator = (EditorialValidator) third.get();
                return new EditorialConfigProvider(remoteConfigStore, jsonConverter, editorialValidator);
            }
            case 11: {
                ChallengeSettingsStore challengeSettingsStore = (ChallengeSettingsStore) first.get();
                JournalPhotoUrlRepository journalPhotoUrlRepository = (JournalPhotoUrlRepository) second.get();
                FileStore fileStore = (FileStore) third.get();
                return new JournalPhotoResolver(challengeSettingsStore, journalPhotoUrlRepository, fileStore);
            }
            case 12: {
                SolneZoSubscriptions solneZoSubscriptions = (SolneZoSubscriptions) first.get();
                TopicClient topicClient = (TopicClient) second.get();
                SolneZoManager solneZoManager = (SolneZoManager) third.get();
                return new LastFeedTopicResolver(solneZoSubscriptions, topicClient, solneZoManager);
            }
            case 13: {
                BooleanProperty booleanProperty = (BooleanProperty) first.get();
                DravoVioSyncScheduler dravoVioSyncScheduler = (DravoVioSyncScheduler) second.get();
                WebPlanRepository billingStatusProvider = (WebPlanRepository) third.get();
                return new ProgressDependencies(booleanProperty, dravoVioSyncScheduler, billingStatusProvider);
            }
            case 14: {
                SkillLevelRepository goalRepository = (SkillLevelRepository) first.get();
                JsonConverter jsonConverter = (JsonConverter) second.get();
                ContentPageMappers contentPageMappers = (ContentPageMappers) third.get();
                return new LocalZenteTorProvider(goalRepository, jsonConverter, contentPageMappers);
            }
            case 15: {
                FileStore fileStore = (FileStore) first.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) second.get();
                CoachingItemRepository coachingItemRepository = (CoachingItemRepository) third.get();
                return new GarviDexEntryMapper(fileStore, remoteContentApi, coachingItemRepository);
            }
            case 16: {
                FileStore fileStore = (FileStore) first.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) second.get();
                UserRepository userRepository = (UserRepository) third.get();
                // Resolution order stays first, second, third, but the converter takes the
                // UserRepository as its first argument, so supplier order and constructor order
                // differ for kind 16.
                return new HabitSyncStrategy.HabitConverter(userRepository, fileStore, remoteContentApi);
            }
            case 17: {
                RecordDao recordDao = (RecordDao) first.get();
                FileStore fileStore = (FileStore) second.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) third.get();
                return new SolneZoConfigUpdater(recordDao, fileStore, remoteContentApi);
            }
            case 18: {
                FileStore fileStore = (FileStore) first.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) second.get();
                LordeRenRepository lordeRenRepository = (LordeRenRepository) third.get();
                return new LordeRenRecordUpdater(fileStore, remoteContentApi, lordeRenRepository);
            }
            case 19: {
                DravoVioComponent dravoVioComponent = (DravoVioComponent) first.get();
                DravoVioRecordUpdater dravoVioRecordUpdater = (DravoVioRecordUpdater) second.get();
                LanguageManager languageManager = (LanguageManager) third.get();
                return new DravoVioSyncFetcher(dravoVioComponent, dravoVioRecordUpdater, languageManager);
            }
            case 20: {
                TtsEntityMapper ttsEntityMapper = (TtsEntityMapper) first.get();
                ResolverBundle resolverBundle = (ResolverBundle) second.get();
                GoalRepository goalRepository = (GoalRepository) third.get();
                return new TtsSyncStrategy(ttsEntityMapper, resolverBundle, goalRepository);
            }
            case 21: {
                RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
                ConfigProvider garviDexProvider = (ConfigProvider) second.get();
                SyncListeners syncListeners = (SyncListeners) third.get();
                return new GarviDexListPresenter(repositoryProvider, garviDexProvider, syncListeners);
            }
            case 22: {
                IncompatibleDravoVioChecker incompatibleDravoVioChecker = (IncompatibleDravoVioChecker) first.get();
                SyncAllContentUseCase syncAllContentUseCase = (SyncAllContentUseCase) second.get();
                GaldaLiaStrategy galdaLiaStrategy = (GaldaLiaStrategy) third.get();
                // The three inputs must be in this order: a checker from first, the sync use case
                // from second and the strategy from third.
                return new ContentSyncCoordinator(incompatibleDravoVioChecker, syncAllContentUseCase, galdaLiaStrategy);
            }
            case 23: {
                LordeRenHabitStatRepository habitStatRepository = (LordeRenHabitStatRepository) first.get();
                NowSource nowSource = (NowSource) second.get();
                AppDateTime appDateTime = (AppDateTime) third.get();
                return new RitualBubbleDependencies(habitStatRepository, nowSource, appDateTime);
            }
            // As with TabConfigDeps in DependencyFactory, the TabMapper here arrives from a
            // MultiServiceProvider when the factory is made through forSwitch24.
            case 24: {
                UiStorage uiStorage = (UiStorage) first.get();
                TabMapper tabMapper = (TabMapper) second.get();
                KeywordResolver keywordResolver = (KeywordResolver) third.get();
                return new TabLoader(uiStorage, tabMapper, keywordResolver);
            }
        }
    }
}
