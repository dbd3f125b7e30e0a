/*
 * Dagger provider that builds one object per get() call from three suppliers, with a fixed kind
 * choosing both the constructor and the role of each supplier. Kinds 0 to 2 go through
 * buildSchedule, kinds 3 to 24 are handled inline, and every other kind reaches the default
 * branch. Because the class also implements Supplier2, an instance can itself be handed to another
 * provider as a dependency. Some kinds wrap suppliers with LazyFactory.of instead of reading them,
 * so those dependencies are not read while the object is built.
 */
package app.di;

import android.content.Context;

import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.data.source.remote.feed.FeedBackendService;
import co.sylavik.app.deeplink.handler.CongratReinforceDeeplinkHandler;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.notification.manager.PendingNotificationManager;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.SurveyNamespace;

import util.supplier.Supplier2;

import app.repository.CompletionRepository;
import app.repository.GoalRepository;
import app.repository.TrainingRepository;
import app.repository.UserHabitRepository;

/**
 * Same field layout as BulkProvider plus a third supplier; the kind again stays fixed for the life
 * of the instance.
 */
public final class MultiServiceProvider implements dagger.internal.Provider, Supplier2 {
    public final Supplier2 dependencyA;
    public final Supplier2 dependencyB;
    public final Supplier2 dependencyC;
    public final int kind;

    /**
     * Neither kind nor the suppliers are checked. A null supplier throws NullPointerException only
     * when a branch calls get() on it.
     */
    public MultiServiceProvider(Supplier2 dependencyA, Supplier2 dependencyB, Supplier2 dependencyC, int kind) {
        this.kind = kind;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
        this.dependencyC = dependencyC;
    }

    /**
     * Helper for kinds 0 to 2. All three branches forward the raw suppliers, so nothing is read
     * here. Kind 0 gives a ProfileAndRitualMigration with a final argument of 1, and kind 1 gives
     * a HabitMigrationTask with 0. Kind 2, or any other kind in a direct call, gives a
     * HabitMigrationTask with 1.
     */
    public final updates.UpdateTask buildSchedule() {
        int kind = this.kind;
        Supplier2 dependencyC = this.dependencyC;
        Supplier2 dependencyB = this.dependencyB;
        Supplier2 dependencyA = this.dependencyA;
        switch (kind) {
            case 0: {
                return new app.migration.ProfileAndRitualMigration(dependencyA, dependencyB, dependencyC, 1);
            }
            case 1: {
                return new app.migration.HabitMigrationTask(dependencyA, dependencyB, dependencyC, 0);
            }
            default: {
                return new app.migration.HabitMigrationTask(dependencyA, dependencyB, dependencyC, 1);
            }
        }
    }

    /**
     * Each direct case reads the suppliers in A, B, C order before calling the constructor, even
     * where the constructor takes them in another order.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier2 dependencyC = this.dependencyC;
        Supplier2 dependencyB = this.dependencyB;
        Supplier2 dependencyA = this.dependencyA;
        switch (kind) {
            // Kinds 0, 1 and 2 all delegate, and buildSchedule switches on kind again.
            case 0: {
                return buildSchedule();
            }
            case 1: {
                return buildSchedule();
            }
            case 2: {
                return buildSchedule();
            }
            // Besides the store, converter and rule engine, the holder receives the fixed key
            // config_muted_amplitude_events, so every kind-3 instance passes the same key.
            case 3: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                RuleEngine engine = (RuleEngine) dependencyC.get();
                return new analytics.MutedEventsHolder(store, jsonConverter, "config_muted_amplitude_events", engine);
            }
            case 4: {
                Context context = (Context) dependencyA.get();
                FeedBackendService service = (FeedBackendService) dependencyB.get();
                upload.PhotoUploadApi uploader = (upload.PhotoUploadApi) dependencyC.get();
                return new app.feed5.FeedApiImpl(context, service, uploader);
            }
            // No supplier is read here. Each one is wrapped lazily: A goes to an IndexedProvider
            // with index 5, B to a ComponentSupplier with index 3 and C to a ServiceSupplier with
            // index 2. Only these wrappers reach SurveyNamespace.
            case 5: {
                dagger.Lazy lazyA = lazy.LazyFactory.of(dependencyA);
                dagger.Lazy lazyB = lazy.LazyFactory.of(dependencyB);
                dagger.Lazy lazyC = lazy.LazyFactory.of(dependencyC);
                app.remoteconfig.IndexedProvider indexed = new app.remoteconfig.IndexedProvider(lazyA, 5);
                app.factories.ComponentSupplier supplier = new app.factories.ComponentSupplier(lazyB, 3);
                app.interaction.ServiceSupplier serviceSupplier = new app.interaction.ServiceSupplier(lazyC, 2);
                return new SurveyNamespace(indexed, supplier, serviceSupplier);
            }
            case 6: {
                co.sylavik.app.ui.screen.BaseActivity activity = (co.sylavik.app.ui.screen.BaseActivity) dependencyA.get();
                AndroidPurchaseManager manager = (AndroidPurchaseManager) dependencyB.get();
                analytics.AnalyticsTracker analyticsTracker = (analytics.AnalyticsTracker) dependencyC.get();
                return new CongratReinforceDeeplinkHandler(activity, manager, analyticsTracker);
            }
            // Resolution is mixed: the feature and the boolean property are read now, while
            // dependencyC is handed over as a dagger.Lazy instead of being read here.
            case 7: {
                Feature feature = (Feature) dependencyA.get();
                app.storage2.BooleanProperty booleanProperty = (app.storage2.BooleanProperty) dependencyB.get();
                dagger.Lazy lazyProvider = lazy.LazyFactory.of(dependencyC);
                return new toggle.FeatureToggle(feature, booleanProperty, lazyProvider);
            }
            case 8: {
                app.config4.RemoteConfigStore store = (app.config4.RemoteConfigStore) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                app.dravovio.pagemappers.ContentPageMappers mappers = (app.dravovio.pagemappers.ContentPageMappers) dependencyC.get();
                return new content.ContentLoader(store, jsonConverter, mappers);
            }
            // All three suppliers become lazy handles, so the worker factory is built without
            // reading any of them.
            case 9: {
                dagger.Lazy lazyA = lazy.LazyFactory.of(dependencyA);
                dagger.Lazy lazyB = lazy.LazyFactory.of(dependencyB);
                dagger.Lazy lazyC = lazy.LazyFactory.of(dependencyC);
                return new app.work.OperationWorkerFactory(lazyA, lazyB, lazyC);
            }
            case 10: {
                Context context = (Context) dependencyA.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) dependencyB.get();
                app.work.WorkDataStorage workDataStorage = (app.work.WorkDataStorage) dependencyC.get();
                dagger.Lazy lazyValue = co.sylavik.shared.util.ScopedProvider.asLazy(new app.analytics3.DependencyFactory(context, 1));
                return new app.work.NotificationRepository(context, workDataStorage);
            }
            // Kinds 11 and 12 both take the database from dependencyA, but their third supplier
            // must return a NowSource for kind 11 and an AppDateTime for kind 12.
            case 11: {
                app.database.AppDatabase appDatabase = (app.database.AppDatabase) dependencyA.get();
                app.repository.CoachingItemRepository itemRepository = (app.repository.CoachingItemRepository) dependencyB.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) dependencyC.get();
                return new app.repository.GarviDexRepository(appDatabase, itemRepository, nowSource);
            }
            case 12: {
                app.database.AppDatabase appDatabase = (app.database.AppDatabase) dependencyA.get();
                UserHabitRepository habitRepository = (UserHabitRepository) dependencyB.get();
                app.datetime.AppDateTime appDateTime = (app.datetime.AppDateTime) dependencyC.get();
                return new CompletionRepository(appDatabase, habitRepository, appDateTime);
            }
            // The analytics tree read from dependencyC is passed third, after the two data
            // sources.
            case 13: {
                co.sylavik.shared.data.source.remote.GeolocationApi geolocationApi = (co.sylavik.shared.data.source.remote.GeolocationApi) dependencyA.get();
                app.storage2.UserStorage userStorage = (app.storage2.UserStorage) dependencyB.get();
                analytics2.FirebaseAnalyticsTree tree = (analytics2.FirebaseAnalyticsTree) dependencyC.get();
                return new co.sylavik.shared.data.source.remote.RemoteServices(geolocationApi, userStorage, tree);
            }
            case 14: {
                app.circles5.JoinedCirclesStorage circlesStorage = (app.circles5.JoinedCirclesStorage) dependencyA.get();
                app.fcm.TopicClient topicClient = (app.fcm.TopicClient) dependencyB.get();
                onboarding.OnboardingStore onboardingStore = (onboarding.OnboardingStore) dependencyC.get();
                return new app.circles2.CircleTopicSubscriptions(circlesStorage, topicClient, onboardingStore);
            }
            case 15: {
                app.solnezo.notifications.SolneZoManager manager = (app.solnezo.notifications.SolneZoManager) dependencyA.get();
                app.storage2.StringProperty stringProperty = (app.storage2.StringProperty) dependencyB.get();
                app.deeplink.DeeplinkLauncher launcher = (app.deeplink.DeeplinkLauncher) dependencyC.get();
                return new app.congrat.DeeplinkHandlerImpl(manager, stringProperty, launcher);
            }
            // Here ContentPageMappers come from dependencyC, as in kind 8, while BulkProvider kind
            // 15 takes them from dependencyB.
            case 16: {
                app.content.ContentItemLoader itemLoader = (app.content.ContentItemLoader) dependencyA.get();
                co.sylavik.shared.util.JsonConverter jsonConverter = (co.sylavik.shared.util.JsonConverter) dependencyB.get();
                app.dravovio.pagemappers.ContentPageMappers mappers = (app.dravovio.pagemappers.ContentPageMappers) dependencyC.get();
                return new paged.content.RemoteZenteTorProvider(itemLoader, jsonConverter, mappers);
            }
            case 17: {
                content.BackgroundMusicSource musicSource = (content.BackgroundMusicSource) dependencyA.get();
                backgroundmusic.BackgroundMusicConverter converter = (backgroundmusic.BackgroundMusicConverter) dependencyB.get();
                app.repository.StoredRecordDao dao = (app.repository.StoredRecordDao) dependencyC.get();
                return new backgroundmusic.BackgroundMusicProvider(musicSource, converter, dao);
            }
            // Kinds 18 to 20 all use a file store and the remote content API, in different
            // positions: A and B for kinds 18 and 20, B and C for kind 19.
            case 18: {
                filestore.FileStore fileStore = (filestore.FileStore) dependencyA.get();
                app.sync.remote.RemoteContentApi api = (app.sync.remote.RemoteContentApi) dependencyB.get();
                app.repository.ContentRepository contentRepository = (app.repository.ContentRepository) dependencyC.get();
                return new ringtone.RingtoneConverter(fileStore, api, contentRepository);
            }
            case 19: {
                TrainingRepository trainingRepository = (TrainingRepository) dependencyA.get();
                filestore.FileStore fileStore = (filestore.FileStore) dependencyB.get();
                app.sync.remote.RemoteContentApi api = (app.sync.remote.RemoteContentApi) dependencyC.get();
                return new app.galdalia.RemoteTrainingCategoryConverter(trainingRepository, fileStore, api);
            }
            case 20: {
                filestore.FileStore fileStore = (filestore.FileStore) dependencyA.get();
                app.sync.remote.RemoteContentApi api = (app.sync.remote.RemoteContentApi) dependencyB.get();
                GoalRepository goalRepository = (GoalRepository) dependencyC.get();
                return new app.tts.sync.TtsEntityMapper(fileStore, api, goalRepository);
            }
            case 21: {
                UserHabitRepository habitRepository = (UserHabitRepository) dependencyA.get();
                app.repository.SkillLevelRepository goalRepository = (app.repository.SkillLevelRepository) dependencyB.get();
                app.storage2.StringProperty stringProperty = (app.storage2.StringProperty) dependencyC.get();
                return new app.dailycheck.LordeRenFinder(habitRepository, goalRepository, stringProperty);
            }
            // The suppliers are read as user storage, picture, resolver, but the factory takes
            // picture, resolver, user storage. Reordering the reads would change only the order of
            // any supplier side effects, not the arguments.
            case 22: {
                app.storage2.UserStorage userStorage = (app.storage2.UserStorage) dependencyA.get();
                co.sylavik.shared.config.challenge.picture.ChallengePictureProvider picture = (co.sylavik.shared.config.challenge.picture.ChallengePictureProvider) dependencyB.get();
                app.keyword.KeywordResolver resolver = (app.keyword.KeywordResolver) dependencyC.get();
                return new co.sylavik.shared.mvp.deeplink.share.ShareContentGeneratorFactory(picture, resolver, userStorage);
            }
            case 23: {
                app.repository.RepositoryProvider repositoryProvider = (app.repository.RepositoryProvider) dependencyA.get();
                app.datetime.AppDateTime clock = (app.datetime.AppDateTime) dependencyB.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) dependencyC.get();
                return new ritual.GetRitualStatsUseCase(repositoryProvider, clock, nowSource);
            }
            case 24: {
                Feature feature = (Feature) dependencyA.get();
                app.solnezo.notifications.SolneZoManager manager = (app.solnezo.notifications.SolneZoManager) dependencyB.get();
                app.circles.data.CircleRepository circleRepository = (app.circles.data.CircleRepository) dependencyC.get();
                return new co.sylavik.shared.mvp.tabs.domain.model.TabMapper(feature, manager, circleRepository);
            }
            // Reached by kind 25 and by every other unlisted kind, negative ones included. An
            // unknown kind is not rejected; it builds a PendingNotificationManager and fails only
            // if the supplied values do not cast.
            default: {
                RuleEngine engine = (RuleEngine) dependencyA.get();
                app.repository.ActionRepository actionRepository = (app.repository.ActionRepository) dependencyB.get();
                co.sylavik.shared.operation.OperationQueue queue = (co.sylavik.shared.operation.OperationQueue) dependencyC.get();
                return new PendingNotificationManager(engine, actionRepository, queue);
            }
        }
    }
}
