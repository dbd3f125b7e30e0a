/*
 * Builds one of nine kinds of object on demand, chosen by an integer id fixed at construction,
 * from six suppliers whose meaning depends on that id. On every get() call the chosen branch asks
 * each of the six suppliers for a value exactly once, first to sixth, and casts each value to the
 * type that branch expects. It then builds a fresh object from those values; nothing is cached
 * here, so any reuse depends on what the suppliers return. Suppliers must be given in the order
 * the branch casts them, since a supplier of the wrong type only shows up as a ClassCastException
 * when get() runs.
 */
package app.di2;

import analytics.AnalyticsTracker;

import android.content.Context;

import app.circles.data.CircleCache;
import app.circles.data.CircleRepository;

import syririx.SyriRixRepository;
import syririx.SyriRixRepositoryImpl;

import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.common.feed.data.model.json.PostDataMapper;
import co.sylavik.shared.operation.base.OperationExecutor;
import co.sylavik.shared.operation.base.OperationListener;
import co.sylavik.shared.operation.base.OperationInjector;

import app.congrat.CongratDependencies;
import app.congrat.CongratScreenPresenter;
import app.congrat.ScreenResolver;

import deeplink.DeepLinkDependencies;
import deeplink.DeepLinkHandler;


import app.feed.FeedRepository;

import app.feed2.FeedApi;

import dravovio.setup.InitializerFactory;

import java.util.ArrayList;

import app.circles2.JoinCircleInputFactory;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualResolver;
import app.dailycheck.SkillManager;

import content2.NotificationContentManager;

import app.language.BooleanObservable;

import onboarding.OnboardingStore;

import sync.chooser.NextOperationChooser;

import app.discussion.model.PostModelFactory;

import question.QuestionAnswerMapper;
import app.dravovio.pagemappers.QuestionChoiceMapper;
import question.QuestionDateInputMapper;
import question.QuestionMapper;
import question.QuestionMultiChoiceMapper;
import question.QuestionScaleMapper;
import app.dravovio.pagemappers.QuestionTextInputMapper;

import app.repository.ChallengeRepository;
import app.repository.SkillLevelRepository;
import app.repository.OperationHolderRepository;
import app.repository.ScheduleRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.SkillLinkRepository;

import ritual.RitualLoader;

import app.scheduler.Scheduler;

import skillcontent.SkillContentRepository;

import dravovio.DravoVioManager;

import app.subscription2.SphereNotificationReset;
import app.subscription2.SubscriptionContext;

import app.solnezo.stats.FakeSolneZoStatsProvider;

import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.injection.SkillSyncOperationHandler;

import app.onboarding.SyncDependencies;

import app.circles5.TimestampHolder;

import app.operation.tracing.OperationPerformanceTracer;

/**
 * Acts as a single Provider whose get() result type varies with factoryId, so callers receive
 * Object and must cast it to the type the chosen branch constructs.
 */
public final class ServiceFactory implements dagger.internal.Provider {

    /**
     * Selects the switch branch in get(); ids 0 to 8 each pick their own branch, and every other
     * value, negative ones included, falls to the default branch that builds a DravoVioManager.
     */
    public final int factoryId;
    /**
     * The six suppliers are positional and carry no type of their own: for id 0 the first must
     * yield a Context, for id 5 a FeedApi, for id 8 a QuestionChoiceMapper, and so on per branch.
     */
    public final util.supplier.Supplier2 firstProvider;
    public final util.supplier.Supplier2 secondProvider;
    public final util.supplier.Supplier2 thirdProvider;
    public final util.supplier.Supplier2 fourthProvider;
    public final util.supplier.Supplier2 fifthProvider;
    public final util.supplier.Supplier2 sixthProvider;

    /**
     * Takes the six suppliers first and the id last, so the seventh argument decides how every
     * supplier is later read.
     */
    public ServiceFactory(util.supplier.Supplier2 firstProvider, util.supplier.Supplier2 secondProvider, util.supplier.Supplier2 thirdProvider, util.supplier.Supplier2 fourthProvider, util.supplier.Supplier2 fifthProvider, util.supplier.Supplier2 sixthProvider, int factoryId) {
        this.factoryId = factoryId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Each call re-reads all six suppliers, so a supplier that makes a new object per call gives
     * each built instance its own dependency.
     */
    @Override
    public final Object get() {
        util.supplier.Supplier2 firstProvider = this.firstProvider;
        util.supplier.Supplier2 secondProvider = this.secondProvider;
        util.supplier.Supplier2 thirdProvider = this.thirdProvider;
        util.supplier.Supplier2 fourthProvider = this.fourthProvider;
        util.supplier.Supplier2 fifthProvider = this.fifthProvider;
        util.supplier.Supplier2 sixthProvider = this.sixthProvider;
        switch (this.factoryId) {
            // Expects Context, NotificationContentManager, NowSource, NotificationScheduler,
            // ScheduleRepository and Scheduler, passed to the NotificationService constructor in
            // that same order.
            case 0:
                // Each cast runs right after its get(), so a supplier of the wrong type throws
                // before the later suppliers are asked.
                Context context = (Context) firstProvider.get();
                NotificationContentManager notificationContentManager = (NotificationContentManager) secondProvider.get();
                app.datetime.NowSource nowSource = (app.datetime.NowSource) thirdProvider.get();
                app.notifications2.NotificationScheduler notificationScheduler = (app.notifications2.NotificationScheduler) fourthProvider.get();
                ScheduleRepository scheduleRepository = (ScheduleRepository) fifthProvider.get();
                Scheduler scheduler = (Scheduler) sixthProvider.get();
                return new NotificationService(context, notificationContentManager, nowSource, notificationScheduler, scheduleRepository, scheduler);

            // Expects StringProperty, NowSource, ChallengeRepository, SkillLevelRepository,
            // LordeRenHabitStatRepository and NowSource. The second NowSource goes to the stats
            // provider itself. The sixth goes only into a FakeSolneZoStatsProvider built
            // anew on each call.
            case 1:
                StringProperty stringProperty = (StringProperty) firstProvider.get();
                app.datetime.NowSource nowSource2 = (app.datetime.NowSource) secondProvider.get();
                ChallengeRepository challengeRepository = (ChallengeRepository) thirdProvider.get();
                SkillLevelRepository goalRepository2 = (SkillLevelRepository) fourthProvider.get();
                LordeRenHabitStatRepository lordeRenHabitStatRepository = (LordeRenHabitStatRepository) fifthProvider.get();
                app.datetime.NowSource nowSource3 = (app.datetime.NowSource) sixthProvider.get();
                FakeSolneZoStatsProvider fakeSolneZoStatsProvider = new FakeSolneZoStatsProvider(nowSource3);
                return new app.solnezo.stats.LiveDravoVioStatsProvider(stringProperty, nowSource2, challengeRepository, goalRepository2, lordeRenHabitStatRepository, fakeSolneZoStatsProvider);

            // Expects BooleanObservable, OperationHolderRepository, OperationInjector,
            // BroadcastRegistrar, OperationPerformanceTracer and BooleanProperty. The sixth feeds
            // the NextOperationChooser, and the fourth feeds only the SkillSyncOperationHandler.
            case 2:
                BooleanObservable booleanObservable = (BooleanObservable) firstProvider.get();
                OperationHolderRepository operationHolderRepository = (OperationHolderRepository) secondProvider.get();
                OperationInjector operationTracker = (OperationInjector) thirdProvider.get();
                broadcast.BroadcastRegistrar broadcastRegistrar = (broadcast.BroadcastRegistrar) fourthProvider.get();
                OperationPerformanceTracer operationPerformanceTracer = (OperationPerformanceTracer) fifthProvider.get();
                BooleanProperty booleanProperty = (BooleanProperty) sixthProvider.get();
                // The constructor receives the first three values in order, the chooser and a
                // fixed name string; the fifth value reaches the executor only as a listener,
                // below.
                OperationExecutor operationExecutor = new OperationExecutor(booleanObservable, operationHolderRepository, operationTracker, new NextOperationChooser(booleanProperty), "OperationExecutor-Sync");
                // Listeners are appended straight onto the executor's own list after construction,
                // so the sync handler sits at an earlier index than the tracer, and any entries
                // already in the list stay ahead of both.
                ArrayList<OperationListener> arrayList = operationExecutor.listeners;
                arrayList.add(new SkillSyncOperationHandler(broadcastRegistrar));
                arrayList.add(operationPerformanceTracer);
                // Returned with both listeners already attached, so callers need not register
                // them.
                return operationExecutor;

            // Expects UserStorage, SphereNotificationReset, SubscriptionContext, AnalyticsTracker,
            // NowSource and DeepLinkDependencies, handed to DeepLinkHandler in that same order.
            case 3:
                UserStorage userStorage = (UserStorage) firstProvider.get();
                SphereNotificationReset sphereNotificationReset = (SphereNotificationReset) secondProvider.get();
                SubscriptionContext subscriptionContext = (SubscriptionContext) thirdProvider.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) fourthProvider.get();
                app.datetime.NowSource nowSource4 = (app.datetime.NowSource) fifthProvider.get();
                DeepLinkDependencies deepLinkDependencies = (DeepLinkDependencies) sixthProvider.get();
                return new DeepLinkHandler(userStorage, sphereNotificationReset, subscriptionContext, analyticsTracker, nowSource4, deepLinkDependencies);

            // Expects CircleRepository, SyriRixRepository, FeedRepository, AnalyticsTracker,
            // JoinCircleInputFactory and OnboardingStore.
            case 4:
                CircleRepository circleRepository = (CircleRepository) firstProvider.get();
                SyriRixRepository syriRixRepository = (SyriRixRepository) secondProvider.get();
                FeedRepository feedRepository = (FeedRepository) thirdProvider.get();
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) fourthProvider.get();
                JoinCircleInputFactory joinCircleInputFactory = (JoinCircleInputFactory) fifthProvider.get();
                OnboardingStore onboardingStore = (OnboardingStore) sixthProvider.get();
                return new RitualLoader(circleRepository, syriRixRepository, feedRepository, analyticsTracker2, joinCircleInputFactory, onboardingStore);

            // Expects FeedApi, NowSource, PostDataMapper, PostModelFactory, CircleCache and
            // TimestampHolder, and returns the concrete SyriRixRepositoryImpl built from them in
            // that order.
            case 5:
                FeedApi feedApi = (FeedApi) firstProvider.get();
                app.datetime.NowSource nowSource5 = (app.datetime.NowSource) secondProvider.get();
                PostDataMapper postDataMapper = (PostDataMapper) thirdProvider.get();
                PostModelFactory postModelFactory = (PostModelFactory) fourthProvider.get();
                CircleCache circleCache = (CircleCache) fifthProvider.get();
                TimestampHolder timestampHolder = (TimestampHolder) sixthProvider.get();
                return new SyriRixRepositoryImpl(feedApi, nowSource5, postDataMapper, postModelFactory, circleCache, timestampHolder);

            // The first four suppliers must yield AnalyticsTracker, UserStorage, BooleanObservable
            // and CongratDependencies, the fifth a Feature and the sixth a ScreenResolver.
            case 6:
                AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) firstProvider.get();
                UserStorage userStorage2 = (UserStorage) secondProvider.get();
                BooleanObservable booleanObservable2 = (BooleanObservable) thirdProvider.get();
                CongratDependencies congratDependencies = (CongratDependencies) fourthProvider.get();
                Feature feature = (Feature) fifthProvider.get();
                ScreenResolver screenResolver = (ScreenResolver) sixthProvider.get();
                return new CongratScreenPresenter(analyticsTracker3, booleanObservable2, congratDependencies, feature, screenResolver);

            // Expects UserStorage, InitializerFactory, ChallengeRepository, ScheduleRepository,
            // ReminderManager and RitualResolver, gathered into one SyncDependencies in that
            // order.
            case 7:
                UserStorage userStorage3 = (UserStorage) firstProvider.get();
                InitializerFactory initializerFactory = (InitializerFactory) secondProvider.get();
                ChallengeRepository challengeRepository2 = (ChallengeRepository) thirdProvider.get();
                ScheduleRepository scheduleRepository2 = (ScheduleRepository) fourthProvider.get();
                ReminderManager reminderManager = (ReminderManager) fifthProvider.get();
                RitualResolver ritualResolver = (RitualResolver) sixthProvider.get();
                return new SyncDependencies(userStorage3, initializerFactory, challengeRepository2, scheduleRepository2, reminderManager, ritualResolver);

            // Expects the choice, multi-choice, scale, date-input and text-input mappers followed
            // by the answer mapper; the returned QuestionMapper receives them in the same order,
            // so swapping two suppliers of different types fails at the cast rather than later,
            // when mapping.
            case 8:
                QuestionChoiceMapper questionChoiceMapper = (QuestionChoiceMapper) firstProvider.get();
                QuestionMultiChoiceMapper questionMultiChoiceMapper = (QuestionMultiChoiceMapper) secondProvider.get();
                QuestionScaleMapper questionScaleMapper = (QuestionScaleMapper) thirdProvider.get();
                QuestionDateInputMapper questionDateInputMapper = (QuestionDateInputMapper) fourthProvider.get();
                QuestionTextInputMapper questionTextInputMapper = (QuestionTextInputMapper) fifthProvider.get();
                QuestionAnswerMapper questionAnswerMapper = (QuestionAnswerMapper) sixthProvider.get();
                return new QuestionMapper(questionChoiceMapper, questionMultiChoiceMapper, questionScaleMapper, questionDateInputMapper, questionTextInputMapper, questionAnswerMapper);

            // Expects SkillLinkRepository, SkillLevelRepository, ChallengeRepository, UiStorage,
            // SkillManager and SkillContentRepository.
            default:
                // Reached for any id not matched above, not for one chosen id only; if the
                // suppliers hold other types, the first cast that does not fit throws.
                SkillLinkRepository skillLinkRepository = (SkillLinkRepository) firstProvider.get();
                SkillLevelRepository goalRepository = (SkillLevelRepository) secondProvider.get();
                ChallengeRepository challengeRepository3 = (ChallengeRepository) thirdProvider.get();
                UiStorage uiStorage = (UiStorage) fourthProvider.get();
                SkillManager skillManager = (SkillManager) fifthProvider.get();
                SkillContentRepository skillContentRepository = (SkillContentRepository) sixthProvider.get();
                return new DravoVioManager(skillLinkRepository, goalRepository, challengeRepository3, uiStorage, skillManager, skillContentRepository);
        }
    }
}
