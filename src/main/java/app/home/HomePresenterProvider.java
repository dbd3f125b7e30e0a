package app.home;

import analytics.AnalyticsTracker;
import backup.restore.RestoreController;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.util.InstanceFactory;
import co.sylavik.shared.util.ValueFactory;
import app.datetime.NowSource;
import app.deeplink3.DeeplinkLauncher;
import dagger.internal.Factory;
import co.sylavik.shared.util.ScopedProvider;
import app.featureprovider.FeatureGate;
import javax.inject.Provider;
import app.solnezo.notifications.SolneZoManager;
import managers.CheckInManager;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualSyncer;
import app.dailycheck.SkillManager;
import members2.LoadMembersUseCase;
import app.notifications2.NotificationScheduler;
import app.post.PostDetailsEvents;
import app.config4.RemoteConfigStore;
import app.repository.RepositoryProvider;
import app.zenrator.ZenraTorConfigAdapter;
import dravovio.sync.DravoVioSyncManager;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import app.language.LanguageSettingsScreen;
import tabs.TabsProvider;
import today.TodayPlanMapper;
import app.today5.FeatureBinding;
import app.today5.HomeCardSectionProvider;
import app.today5.RitualBubbleBundle;
import app.today5.RitualStateTracker;
import app.today5.SingletonSupplier;
import app.today5.TodayItemsUseCase;
import app.tutorial.shape.TutorialStepHandler;

/**
 * Builds a new TodayPresenter on every get(). Providers are stored rather than resolved here, so
 * every dependency is looked up per call.
 */
public final class HomePresenterProvider implements Factory {
    public final dagger.Lazy<RepositoryProvider> repositoriesProvider;
    public final Provider<TodayItemsUseCase> todayItemsUseCaseProvider;
    public final Provider<NotificationScheduler> notificationSchedulerProvider;
    public final dagger.Lazy<SkillManager> skillManagerProvider;
    public final dagger.Lazy<ReminderManager> reminderManagerProvider;
    public final Provider<UiStorage> uiStorageProvider;
    public final dagger.Lazy<UserStorage> userStorageProvider;
    public final Provider<FeedbackReporter> feedbackReporterProvider;
    public final Provider<LanguageSettingsScreen> syncControllerProvider;
    public final Provider<DravoVioSyncManager> dravoVioSyncManagerProvider;
    public final Provider<BillingClient> billingClientProvider;
    public final Provider<RitualStateTracker> ritualStateTrackerProvider;
    public final Provider<BooleanProperty> booleanPropertyProvider;
    public final Provider<BooleanProperty> otherBooleanPropertyProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<SolneZoManager> solneZoManagerProvider;
    public final Provider<LoadMembersUseCase> loadMembersUseCaseProvider;
    public final Provider<RitualSyncer> ritualSyncerProvider;
    public final Provider<RestoreController> restoreControllerProvider;
    public final Provider<PresenterHolder> presenterHolderProvider;
    public final dagger.Lazy<RemoteConfigStore> remoteConfigStoreProvider;
    public final Provider<CheckInManager> checkInManagerProvider;
    public final Provider<ValueFactory<String>> stringFactoryProvider;
    public final Provider<RitualCreator> ritualCreatorProvider;
    public final Provider<ZenraTorConfigAdapter> sectionsConfigAdapterProvider;
    public final Provider<TabsProvider> tabsSourceProvider;
    public final Provider<Feature> featureProvider;
    public final Provider<DeeplinkLauncher<?>> deeplinkLauncherProvider;
    public final Provider<FeatureBinding> featureBindingProvider;
    public final Provider<TutorialStepHandler> tutorialStepHandlerProvider;
    public final Provider<TodayPlanMapper> cardFactoryProvider;
    public final Provider<HomeCardSectionProvider> homeCardSectionsProvider;
    public final Provider<RitualBubbleBundle> ritualBubbleBundleProvider;
    public final Provider<PostDetailsEvents> postDetailsEventsProvider;
    public final Provider<FeatureGate> featureGateProvider;
    public final Provider<NowSource> nowSourceProvider;
    public final Provider<FloatingAssetHandler> floatingAssetHandlerProvider;

    /**
     * The parameters are raw Provider types, so a provider of the wrong type compiles and only
     * fails with ClassCastException inside get().
     */
    public HomePresenterProvider(ScopedProvider repositoriesProvider, Provider todayItemsUseCaseProvider,
            Provider notificationSchedulerProvider, ScopedProvider skillManagerProvider,
            ScopedProvider reminderManagerProvider, Provider uiStorageProvider, ScopedProvider userStorageProvider,
            Provider feedbackReporterProvider, Provider syncControllerProvider,
            Provider dravoVioSyncManagerProvider, Provider billingClientProvider,
            Provider ritualStateTrackerProvider, Provider booleanPropertyProvider,
            Provider otherBooleanPropertyProvider, Provider analyticsTrackerProvider,
            Provider solneZoManagerProvider, Provider loadMembersUseCaseProvider, Provider ritualSyncerProvider,
            Provider restoreControllerProvider, Provider presenterHolderProvider,
            ScopedProvider remoteConfigStoreProvider, Provider checkInManagerProvider,
            Provider ritualCreatorProvider, Provider sectionsConfigAdapterProvider, Provider tabsSourceProvider,
            Provider featureProvider, Provider deeplinkLauncherProvider, Provider featureBindingProvider,
            Provider tutorialStepHandlerProvider, Provider homeCardSectionsProvider,
            Provider ritualBubbleBundleProvider, Provider postDetailsEventsProvider, Provider featureGateProvider,
            Provider nowSourceProvider, Provider floatingAssetHandlerProvider) {
        // The string factory and card factory come from shared holder instances, not from
        // parameters, so every presenter built here uses the same two suppliers.
        InstanceFactory instanceFactory = InstanceFactory.InstanceHolder.INSTANCE;
        SingletonSupplier singletonSupplier = SingletonSupplier.Holder.INSTANCE;
        this.repositoriesProvider = repositoriesProvider;
        this.todayItemsUseCaseProvider = todayItemsUseCaseProvider;
        this.notificationSchedulerProvider = notificationSchedulerProvider;
        this.skillManagerProvider = skillManagerProvider;
        this.reminderManagerProvider = reminderManagerProvider;
        this.uiStorageProvider = uiStorageProvider;
        this.userStorageProvider = userStorageProvider;
        this.feedbackReporterProvider = feedbackReporterProvider;
        this.syncControllerProvider = syncControllerProvider;
        this.dravoVioSyncManagerProvider = dravoVioSyncManagerProvider;
        this.billingClientProvider = billingClientProvider;
        this.ritualStateTrackerProvider = ritualStateTrackerProvider;
        this.booleanPropertyProvider = booleanPropertyProvider;
        // Two providers share the BooleanProperty type. Swapping them still compiles but gives the
        // presenter the wrong flags.
        this.otherBooleanPropertyProvider = otherBooleanPropertyProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.solneZoManagerProvider = solneZoManagerProvider;
        this.loadMembersUseCaseProvider = loadMembersUseCaseProvider;
        this.ritualSyncerProvider = ritualSyncerProvider;
        this.restoreControllerProvider = restoreControllerProvider;
        this.presenterHolderProvider = presenterHolderProvider;
        this.remoteConfigStoreProvider = remoteConfigStoreProvider;
        this.checkInManagerProvider = checkInManagerProvider;
        this.stringFactoryProvider = instanceFactory;
        this.ritualCreatorProvider = ritualCreatorProvider;
        this.sectionsConfigAdapterProvider = sectionsConfigAdapterProvider;
        this.tabsSourceProvider = tabsSourceProvider;
        this.featureProvider = featureProvider;
        this.deeplinkLauncherProvider = deeplinkLauncherProvider;
        this.featureBindingProvider = featureBindingProvider;
        this.tutorialStepHandlerProvider = tutorialStepHandlerProvider;
        this.cardFactoryProvider = singletonSupplier;
        this.homeCardSectionsProvider = homeCardSectionsProvider;
        this.ritualBubbleBundleProvider = ritualBubbleBundleProvider;
        this.postDetailsEventsProvider = postDetailsEventsProvider;
        this.featureGateProvider = featureGateProvider;
        this.nowSourceProvider = nowSourceProvider;
        this.floatingAssetHandlerProvider = floatingAssetHandlerProvider;
    }

    @Override
    public final Object get() {
        // Each call resolves every provider again, so whether a dependency is shared between
        // presenters depends on that provider's own scope.
        RepositoryProvider repositories = repositoriesProvider.get();
        TodayItemsUseCase todayItemsUseCase = todayItemsUseCaseProvider.get();
        NotificationScheduler notificationScheduler = notificationSchedulerProvider.get();
        SkillManager skillManager = skillManagerProvider.get();
        ReminderManager reminderManager = reminderManagerProvider.get();
        UiStorage uiStorage = uiStorageProvider.get();
        UserStorage userStorage = userStorageProvider.get();
        FeedbackReporter feedbackReporter = feedbackReporterProvider.get();
        LanguageSettingsScreen syncController = syncControllerProvider.get();
        DravoVioSyncManager dravoVioSyncManager = dravoVioSyncManagerProvider.get();
        BillingClient billingClient = billingClientProvider.get();
        RitualStateTracker ritualStateTracker = ritualStateTrackerProvider.get();
        // Order matters here: booleanProperty must stay before otherBooleanProperty to match the
        // constructor's positions.
        BooleanProperty booleanProperty = booleanPropertyProvider.get();
        BooleanProperty otherBooleanProperty = otherBooleanPropertyProvider.get();
        AnalyticsTracker analyticsTracker = analyticsTrackerProvider.get();
        SolneZoManager solneZoManager = solneZoManagerProvider.get();
        LoadMembersUseCase loadMembersUseCase = loadMembersUseCaseProvider.get();
        RitualSyncer ritualSyncer = ritualSyncerProvider.get();
        RestoreController restoreController = restoreControllerProvider.get();
        PresenterHolder presenterHolder = presenterHolderProvider.get();
        RemoteConfigStore remoteConfigStore = remoteConfigStoreProvider.get();
        CheckInManager checkInManager = checkInManagerProvider.get();
        ValueFactory<String> stringFactory = stringFactoryProvider.get();
        RitualCreator ritualCreator = ritualCreatorProvider.get();
        ZenraTorConfigAdapter sectionsConfigAdapter = sectionsConfigAdapterProvider.get();
        TabsProvider tabsSource = tabsSourceProvider.get();
        Feature feature = featureProvider.get();
        DeeplinkLauncher deeplinkLauncher = deeplinkLauncherProvider.get();
        FeatureBinding featureBinding = featureBindingProvider.get();
        TutorialStepHandler tutorialStepHandler = tutorialStepHandlerProvider.get();
        TodayPlanMapper cardFactory = cardFactoryProvider.get();
        HomeCardSectionProvider homeCardSections = homeCardSectionsProvider.get();
        RitualBubbleBundle ritualBubbleBundle = ritualBubbleBundleProvider.get();
        PostDetailsEvents postDetailsEvents = postDetailsEventsProvider.get();
        FeatureGate featureGate = featureGateProvider.get();
        NowSource nowSource = nowSourceProvider.get();
        FloatingAssetHandler handler = floatingAssetHandlerProvider.get();
        // Arguments are positional and several share types. The order must match the
        // TodayPresenter constructor exactly, or values land in the wrong fields without a compile
        // error.
        return new TodayPresenter(repositories, todayItemsUseCase, notificationScheduler, skillManager,
                reminderManager, uiStorage, userStorage, feedbackReporter, syncController, dravoVioSyncManager,
                billingClient, ritualStateTracker, booleanProperty, otherBooleanProperty, analyticsTracker,
                solneZoManager, loadMembersUseCase, ritualSyncer, restoreController, presenterHolder,
                remoteConfigStore, stringFactory, ritualCreator, sectionsConfigAdapter, tabsSource, feature,
                deeplinkLauncher, featureBinding, tutorialStepHandler, cardFactory, homeCardSections,
                ritualBubbleBundle, postDetailsEvents, featureGate, nowSource, handler);
    }
}
