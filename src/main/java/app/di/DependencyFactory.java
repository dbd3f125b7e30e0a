/*
 * Builds one object per call, choosing what to build from the integer kind fixed at construction
 * and the three suppliers it holds. Each get() call constructs a new instance, and nothing is
 * cached in this class, so repeated calls yield distinct objects. Kinds 0 to 4 are routed through
 * buildScheduler, which hands the raw suppliers to update tasks instead of resolving them. Kind 6
 * resolves only third at once, the other kinds from 5 to 28 resolve first, second and third in
 * that order, and any other kind builds an OperationQueue. Because the class is itself a
 * Supplier2, one instance can feed another, as kind 28 does with the TabConfigDeps built by kind
 * 27.
 */
package app.di;

import analytics.AnalyticsTracker;
import auth.UserAuthManager;
import app.tasks2.AndroidBilling;
import app.tasks2.InventoryManager;
import app.circle.CircleCreateValueConfigProvider;
import app.circles.data.CircleRepository;
import app.circles2.SyncJoinedCirclesUseCase;
import app.coaching7.GarviDexPresenter;
import app.ui.completehabit.CompleteHabitView;
import app.config4.RemoteConfigStore;
import app.database.AppDatabase;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.day.DayRepository;
import app.day.DayTracker;
import app.tabs3.DiscussionTab;
import app.fcm.TopicClient;
import app.fcm.handlers.FeedMessageHandler;
import app.featureprovider.FeatureBundle;
import app.featureprovider.FeatureGate;
import app.feed.FeedRepository;
import filestore.FileStore;
import app.util2.AppInstanceIdFactory;
import app.keyword.KeywordResolver;
import app.language.LanguageSettingsScreen;
import app.language.BooleanObservable;
import posts.PostRepository;
import app.migration.BehaviourEventMigration;
import app.migration.ContentUrlAndRitualMigration;
import app.migration.ProfileAndRitualMigration;
import app.postcomposer.PostComposerAnalytics;
import app.feed2.PostComposerConfig;
import app.postcomposer.PostComposerPresenter;
import app.analytics3.DependencyProvider;
import app.purchase.SkuPrefixMatcher;
import app.purchase.SubscriptionKeys;
import app.quiz.QuizRecordUpdater;
import editorial.stacked.EditorialStackMapper;
import editorial.stacked.EditorialStackedButtonsDataSource;
import app.remoteconfig.IndexedProvider;
import app.repository.SkillLevelRepository;
import app.repository.OperationHolderRepository;
import app.repository.QuizRepository;
import app.repository.ReferencedRecordStore;
import app.repository.RepositoryProvider;
import app.repository.ScheduledEventRepository;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserRepository;
import app.ritual2.AlneVelBase;
import app.routine.RoutineDeletionPolicy;
import app.rules.RuleEvaluator;
import app.rules.RuleSource;
import app.settings3.RemoteSettingsPresenterImpl;
import app.dravovio.DravoVioProgress;
import app.sound.SoundPlaybackController;
import app.storage2.DayEndProperty;
import app.storage2.StringProperty;
import app.storage2.ThreadPoolHolder;
import app.storage2.UserStorage;
import app.support2.ChatbotFeedbackPresenter;
import app.sync2.SyncDependencies;
import app.sync.remote.RemoteContentApi;
import app.tabs2.CentralTabConfigSpec;
import app.tabs2.TabConfigDeps;
import tabs2.TabSources;
import updates.UpdateTask;
import app.tips.RemoteTipConverter;
import app.update.NightlyCoachingUpdate;
import app.dorvoza.DorvoZaPresenter;
import app.webtab.WebTabConfigEntry;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController;
import co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider;
import co.sylavik.app.ui.tutorialstep.home.TutorialViewOpacityModifier;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProviderImpl;
import co.sylavik.shared.data.source.remote.EventsApi;
import co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider;
import co.sylavik.shared.mvp.tabs.badge.BadgeDependencies;
import co.sylavik.shared.mvp.tabs.badge.DefaultBadgeProviderRegistry;
import co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider;
import co.sylavik.shared.mvp.tabs.domain.model.TabMapper;
import co.sylavik.shared.operation.OperationHolder;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.feedback.UserFeedbackBuilder;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.namespaces.InteractionNamespace;
import co.sylavik.shared.util.BinaryEncoder;
import co.sylavik.shared.util.JsonConverter;

import com.squareup.picasso.Picasso;

import util.supplier.Supplier2;

/**
 * Builds the dependency selected by {@code kind} from three suppliers.
 */
public final class DependencyFactory implements dagger.internal.Factory, Supplier2 {
    /**
     * Selects the branch of get() and buildScheduler(); it is final and set once, so a given
     * factory always builds the same kind of object. Values 0 to 28 have their own cases in get(),
     * and anything else takes the default OperationQueue branch.
     */
    public final int kind;
    /**
     * The meaning of each supplier depends on kind, e.g. first yields an AndroidBilling for kind 5
     * but a DayRepository for kind 9. A supplier of the wrong type surfaces only as a
     * ClassCastException when get() casts its result.
     */
    public final Supplier2 first;
    public final Supplier2 second;
    public final Supplier2 third;

    /**
     * Stores the suppliers as given without checking them; kind is the last argument here but is
     * assigned first.
     */
    public DependencyFactory(Supplier2 first, Supplier2 second, Supplier2 third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 26, which builds a DefaultBadgeProviderRegistry from a DiscussionTab, an
     * EditorialBadgeStatusProvider and BadgeDependencies, supplied in that order.
     */
    public static DependencyFactory forSwitch26(Supplier2 first, Supplier2 second, Supplier2 third) {
        return new DependencyFactory(first, second, third, 26);
    }

    /**
     * Fixes kind 27; the MultiServiceProvider is accepted as a Supplier2 and becomes third, so its
     * get() must return the TabMapper that the kind-27 branch casts to.
     */
    public static DependencyFactory forSwitch27(Supplier2 first, Supplier2 second, MultiServiceProvider third) {
        return new DependencyFactory(first, second, third, 27);
    }

    /**
     * Fixes kind 28; first is typed as a DependencyFactory so that another factory, whose get()
     * returns TabConfigDeps as kind 27 does, can be chained in as the first input to TabSources.
     */
    public static DependencyFactory forSwitch28(DependencyFactory first, Supplier2 second, Supplier2 third) {
        return new DependencyFactory(first, second, third, 28);
    }

    /**
     * Returns update tasks that receive the suppliers themselves rather than resolved values, so
     * building one triggers no supplier get(). get() reaches this only for kinds 0 to 4, and kind
     * 4 has no case here, so it falls to the default NightlyCoachingUpdate.
     */
    public final UpdateTask buildScheduler() {
        int kind = this.kind;
        Supplier2 first = this.first;
        Supplier2 third = this.third;
        Supplier2 second = this.second;
        switch (kind) {
            default:
                return new NightlyCoachingUpdate(first, second, third);
            case 0:
                // Kinds 0 and 3 build the same migration type but differ in the trailing int (2
                // versus 1) and in the order the suppliers are passed.
                return new ProfileAndRitualMigration(first, second, third, 2);
            case 1:
                return new BehaviourEventMigration(first, second, third);
            case 2:
                return new ContentUrlAndRitualMigration(first, second, third, 0);
            case 3:
                // Second and third are passed swapped here, so for kind 3 the third supplier fills
                // the constructor's second position and the second supplier fills its third; the
                // suppliers given to a kind-3 factory must be arranged to match.
                return new ProfileAndRitualMigration(first, third, second, 1);
        }
    }

    /**
     * Worked trace: a kind-9 factory resolves a DayRepository, a NowSource and a DayEndProperty,
     * in that order, and returns a fresh DayTracker; kind 4 goes through buildScheduler and
     * returns a NightlyCoachingUpdate; kind 29 or -1 falls into default and returns an
     * OperationQueue. The order first, second, third matters when resolving one supplier has
     * effects another relies on.
     */
    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier2 third = this.third;
        Supplier2 second = this.second;
        Supplier2 first = this.first;
        switch (kind) {
            // Reached for every kind without a case, that is below 0 or above 28; the
            // OperationQueue built here is the type that kinds 14 and 24 later read from a
            // supplier.
            default: {
                OperationHolderRepository operationHolderRepository = (OperationHolderRepository) first.get();
                BooleanObservable localeProvider = (BooleanObservable) second.get();
                OperationHolder operationHolder = (OperationHolder) third.get();
                return new OperationQueue(operationHolderRepository, localeProvider, operationHolder);
            }
            // Kinds 0 to 4 only delegate, so the kind value chooses the task inside buildScheduler
            // rather than here.
            case 0:
                return this.buildScheduler();
            case 1:
                return this.buildScheduler();
            case 2:
                return this.buildScheduler();
            case 3:
                return this.buildScheduler();
            case 4:
                return this.buildScheduler();
            case 5: {
                // From kind 5 on, each branch invokes a supplier's get() once per call of this
                // method and passes the cast results straight to the constructor.
                AndroidBilling androidBilling = (AndroidBilling) first.get();
                SkuPrefixMatcher skuPrefixMatcher = (SkuPrefixMatcher) second.get();
                SubscriptionKeys subscriptionKeys = (SubscriptionKeys) third.get();
                return new InventoryManager(androidBilling, skuPrefixMatcher, subscriptionKeys);
            }
            // Only third is resolved now. first and second go to dagger.internal.DoubleCheck.lazy instead, and those
            // results feed providers built with the fixed values 2 and 4.
            case 6: {
                // Each get() call creates new Lazy wrappers, so the at-most-once resolution that
                // DoubleCheck gives lasts only for the InteractionNamespace built in this call; a
                // later get() resolves first and second again on their first use.
                dagger.Lazy lazyFirst = dagger.internal.DoubleCheck.lazy(first);
                dagger.Lazy lazySecond = dagger.internal.DoubleCheck.lazy(second);
                // The clock is resolved eagerly, unlike the two lazy inputs, so a failure in third
                // surfaces when the namespace is built rather than when it is first used.
                NowSource nowSource = (NowSource) third.get();
                DependencyProvider dependencyProvider = new DependencyProvider(lazyFirst, 2);
                IndexedProvider indexedProvider = new IndexedProvider(lazySecond, 4);
                return new InteractionNamespace(dependencyProvider, indexedProvider, nowSource);
            }
            case 7: {
                AlneVelBase alneVel = (AlneVelBase) first.get();
                SoundPlaybackController soundPlaybackController = (SoundPlaybackController) second.get();
                Picasso picasso = (Picasso) third.get();
                return new CompleteHabitView(alneVel, soundPlaybackController, picasso);
            }
            case 8: {
                TutorialTargetViewProvider targetViewProvider = (TutorialTargetViewProvider) first.get();
                TutorialViewOpacityModifier opacityModifier = (TutorialViewOpacityModifier) second.get();
                BaseActivity activity = (BaseActivity) third.get();
                return new TutorialHomeStepController(targetViewProvider, opacityModifier, activity);
            }
            case 9: {
                DayRepository dayRepository = (DayRepository) first.get();
                NowSource nowSource = (NowSource) second.get();
                DayEndProperty dayEndProperty = (DayEndProperty) third.get();
                return new DayTracker(dayRepository, nowSource, dayEndProperty);
            }
            case 10: {
                RuleSource ruleSource = (RuleSource) first.get();
                RuleEngine engine = (RuleEngine) second.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) third.get();
                return new RuleEvaluator(ruleSource, engine, analyticsTracker);
            }
            case 11: {
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) first.get();
                JsonConverter jsonConverter = (JsonConverter) second.get();
                StringProperty stringProperty = (StringProperty) third.get();
                return new ChallengePictureProviderImpl(remoteConfigStore, jsonConverter, stringProperty);
            }
            case 12: {
                AppDatabase database = (AppDatabase) first.get();
                LordeRenRepository lordeRenRepository = (LordeRenRepository) second.get();
                SkillLinkRepository skillLinkRepository = (SkillLinkRepository) third.get();
                return new SkillLevelRepository(database, lordeRenRepository, skillLinkRepository);
            }
            case 13: {
                FeedRepository feedRepository = (FeedRepository) first.get();
                PostRepository feedMessageFormatter = (PostRepository) second.get();
                TopicClient topicClient = (TopicClient) third.get();
                return new FeedMessageHandler(feedRepository, feedMessageFormatter, topicClient);
            }
            case 14: {
                EventsApi eventsApi = (EventsApi) first.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) second.get();
                // Third must yield an OperationQueue, which a factory of this class produces for
                // any kind outside 0 to 28.
                OperationQueue operationQueue = (OperationQueue) third.get();
                return new SyncDependencies(eventsApi, analyticsTracker, operationQueue);
            }
            case 15: {
                KeywordResolver keywordResolver = (KeywordResolver) first.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) second.get();
                CircleCreateValueConfigProvider configProvider = (CircleCreateValueConfigProvider) third.get();
                return new DorvoZaPresenter(keywordResolver, analyticsTracker, configProvider);
            }
            case 16: {
                CircleRepository circleRepository = (CircleRepository) first.get();
                UserAuthManager userAuthManager = (UserAuthManager) second.get();
                SyncJoinedCirclesUseCase syncJoinedCirclesUseCase = (SyncJoinedCirclesUseCase) third.get();
                return new GarviDexPresenter(circleRepository, userAuthManager, syncJoinedCirclesUseCase);
            }
            case 17: {
                PostComposerConfig postComposerConfig = (PostComposerConfig) first.get();
                UserStorage userStorage = (UserStorage) second.get();
                PostComposerAnalytics postComposerAnalytics = (PostComposerAnalytics) third.get();
                return new PostComposerPresenter(postComposerConfig, userStorage, postComposerAnalytics);
            }
            case 18: {
                AppDatabase database = (AppDatabase) first.get();
                EditorialStackMapper recordMapper = (EditorialStackMapper) second.get();
                ThreadPoolHolder threadPoolHolder = (ThreadPoolHolder) third.get();
                return new EditorialStackedButtonsDataSource(database, recordMapper, threadPoolHolder);
            }
            case 19: {
                QuizRepository quizRepository = (QuizRepository) first.get();
                FileStore fileStore = (FileStore) second.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) third.get();
                return new QuizRecordUpdater(quizRepository, fileStore, remoteContentApi);
            }
            case 20: {
                ReferencedRecordStore referencedRecordStore = (ReferencedRecordStore) first.get();
                FileStore fileStore = (FileStore) second.get();
                RemoteContentApi remoteContentApi = (RemoteContentApi) third.get();
                return new RemoteTipConverter(referencedRecordStore, fileStore, remoteContentApi);
            }
            case 21: {
                RepositoryProvider repositoryProvider = (RepositoryProvider) first.get();
                AppDateTime appDateTime = (AppDateTime) second.get();
                NowSource nowSource = (NowSource) third.get();
                // CheckInProcessor is named with its full package because it is not imported.
                return new app.dailycheck.CheckInProcessor(repositoryProvider, appDateTime, nowSource);
            }
            case 22: {
                LanguageSettingsScreen languageSettingsScreen = (LanguageSettingsScreen) first.get();
                UserStorage userStorage = (UserStorage) second.get();
                BinaryEncoder deviceInfo = (BinaryEncoder) third.get();
                return new AppInstanceIdFactory(languageSettingsScreen, userStorage, deviceInfo);
            }
            case 23: {
                ScheduledEventRepository scheduledEventRepository = (ScheduledEventRepository) first.get();
                UserRepository userRepository = (UserRepository) second.get();
                UserStorage userStorage = (UserStorage) third.get();
                return new RemoteSettingsPresenterImpl(scheduledEventRepository, userRepository, userStorage);
            }
            case 24: {
                FreshbotScriptProvider provider = (FreshbotScriptProvider) first.get();
                // As in kind 14, this OperationQueue can come from a factory of this class set to
                // a kind outside 0 to 28, here in the second position.
                OperationQueue operationQueue = (OperationQueue) second.get();
                UserFeedbackBuilder userFeedbackBuilder = (UserFeedbackBuilder) third.get();
                return new ChatbotFeedbackPresenter(provider, operationQueue, userFeedbackBuilder);
            }
            case 25: {
                Feature feature = (Feature) first.get();
                RoutineDeletionPolicy routineDeletionPolicy = (RoutineDeletionPolicy) second.get();
                FeatureGate featureGate = (FeatureGate) third.get();
                return new FeatureBundle(feature, routineDeletionPolicy, featureGate);
            }
            case 26: {
                DiscussionTab discussionTab = (DiscussionTab) first.get();
                EditorialBadgeStatusProvider badgeStatusProvider = (EditorialBadgeStatusProvider) second.get();
                BadgeDependencies badgeDependencies = (BadgeDependencies) third.get();
                return new DefaultBadgeProviderRegistry(discussionTab, badgeStatusProvider, badgeDependencies);
            }
            case 27: {
                RemoteConfigStore remoteConfigStore = (RemoteConfigStore) first.get();
                JsonConverter jsonConverter = (JsonConverter) second.get();
                TabMapper tabMapper = (TabMapper) third.get();
                // This TabConfigDeps is what a kind-28 factory expects from its first supplier.
                return new TabConfigDeps(remoteConfigStore, jsonConverter, tabMapper);
            }
            case 28: {
                // When first is a kind-27 factory, this call builds a new TabConfigDeps every
                // time, since nothing here caches it.
                TabConfigDeps tabConfigDeps = (TabConfigDeps) first.get();
                WebTabConfigEntry webTabConfigEntry = (WebTabConfigEntry) second.get();
                CentralTabConfigSpec centralTabConfigSpec = (CentralTabConfigSpec) third.get();
                return new TabSources(tabConfigDeps, webTabConfigEntry, centralTabConfigSpec);
            }
        }
    }
}
