package app.di3;

import app.webtab.WebTabConfigEntry;
import app.webview.WebViewHelper;
import presenter.AbstractSessionPresenter;
import presenter.SessionPresenter;
import app.configs.SphereDialogsConfigDescriptor;
import app.dialog.config.TrialReminderDialogConfig;
import app.purchase.ProductsFetchReporter;
import app.remote.FunctionsDataSource;
import app.storage2.BooleanProperty;
import app.subscription2.PremiumTierResolver;
import app.tasks2.PurchaseCancelManager;
import app.tasks2.PurchaseTransformer;
import app.ui.dialogs.AlertDialogs;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.app.data.source.remote.FunctionsService;
import co.sylavik.shared.util.JsonConverter;
import purchase.PurchaseEnvironmentProvider;
import app.dailycheck.IncompatibleDravoVioChecker;
import app.dailycheck.SkillManager;
import app.factories.ComponentSupplier;
import app.purchase.HabitLimitChecker;
import app.remoteconfig.IndexedProvider;
import app.ritual6.AlneVel;
import app.ritual5.HomePresenter;
import app.ritual2.AlneVelBase;
import app.sound.SoundPlaybackController;
import app.ui.completehabit.CompleteHabitView;
import app.storage2.ScopedStorage;
import app.today5.FeatureBinding;
import dagger.Lazy;
import tasks.ValueHolder;
import app.congrat.layers.LayerScenePresenter;
import app.share2.SharePresenter;
import onboarding.circle.CircleOnboardingBase;
import presenter.ShareQuoteScenePresenter;
import co.sylavik.app.deeplink.handler.CongratReinforceDeeplinkHandler;
import app.dispatch2.LorviTroPresenterBase;
import app.garvidex.GarviDexPresenter;
import app.habit.create.CreateHabitPresenter;
import app.habit.create.ReminderPresenterBase;
import app.habit.create.ReminderPresenter;
import app.dailycheck.RitualResolver;
import app.repository.RepositoryProvider;
import app.presenter.feature.SkillLevelPresenter2;
import app.sync5.ContentDataChangeHandler;
import timeline.DefaultTimelineSource;
import app.presenter.feature.SkillLevelRepositoryPresenter;
import app.presenter.feature.MotivatorPresenter;
import com.facebook.CallbackManager;
import app.presenter.feature.SkillLevelBaseController;
import app.presenter.feature.SkillLevelPresenter;
import app.profile.edit.ProfilePresenter;
import app.profile.edit.ProfilePresenterImpl;
import app.sync5.DataChangeHandler;
import login.LoginPresenterBase;
import onboarding4.OnboardingPresenter;
import app.presenter.feature.SkillLevelController;
import presentation.SkillPresenter;
import ritual.BaseStatsPresenter;
import timeline.TimelineSource;
import app.settings2.QaSettingsActivity;
import app.tabs.BottomNavigationController;
import app.tabs.TopNavigationPresenter;
import app.tabs.repo.TabRepository;
import app.tabs.repo.TabRepositoryBase;
import app.sync4.RemoteSyncScheduler;
import app.sync4.SyncScheduler;
import app.ui.dialogs2.DialogsPresenter;
import app.ui.dialogs2.MainFabController;
import camera.MultiTypeHandler;
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher;
import co.sylavik.app.deeplink.DeepLinkHandlerActivity;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.DefaultAppInviteNavigator;
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity;
import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;
import co.sylavik.app.ui.screen.alarm.PopupAlarmActivity;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.screen.bug.SendFeedbackActivity;
import co.sylavik.app.ui.screen.camera.ExternalCameraActivity;
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity;
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity;
import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity;
import co.sylavik.app.ui.screen.circles.create.CircleCoverPickerActivity;
import co.sylavik.app.ui.screen.circles.create.TorsaBexWizardActivity;
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity;
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity;
import co.sylavik.app.ui.screen.circles.discover.CirclesDiscoverActivity;
import co.sylavik.app.ui.screen.circles.feed.TortaNoActivity;
import co.sylavik.app.ui.screen.circles.invite.CircleInviteActivity;
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity;
import co.sylavik.app.ui.screen.circles.value.CircleCreateValueActivity;
import co.sylavik.app.ui.screen.circles.welcome.WelcomeCirclesActivity;
import co.sylavik.app.ui.screen.circles.welcome.pick.PickInitialCirclesActivity;
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity;
import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity;
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity;
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity;
import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity;
import co.sylavik.app.ui.screen.createhabit.CreateHabitActivity;
import co.sylavik.app.ui.screen.createhabit.CreateMedActivity;
import co.sylavik.app.ui.screen.createritual.CreateRitualActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.app.ui.screen.fasttraining.FastTrainingActivity;
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity;
import co.sylavik.app.ui.screen.feed.postdetails.PostDetailsActivity;
import co.sylavik.app.ui.screen.feedback.FreshBotActivity;
import co.sylavik.app.ui.screen.feedback.FreshChatStartingActivity;
import co.sylavik.app.ui.screen.habitdetail.HabitDetailActivity;
import co.sylavik.app.ui.screen.sydetor.SydeTorActivity;
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity;
import co.sylavik.app.ui.screen.journaleditor.JournalEditorActivity;
import co.sylavik.app.ui.screen.language.LanguageChangeActivity;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.main.MainActivity;
import app.support3.AppDeepLinkProvider;
import app.support3.PreferencesHolder;
import app.support3.BatteryOptimizationReminderGuard;
import co.sylavik.app.ui.screen.main.stat.StatActivity;
import co.sylavik.app.ui.screen.noteList.NoteListActivity;
import co.sylavik.app.ui.screen.notemanaging.NoteManagingActivity;
import co.sylavik.app.ui.screen.notification.feed.CyvoNiaActivity;
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity;
import co.sylavik.app.ui.screen.onboarding.OnboardingStandaloneNewDravoVioActivity;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.profile.andsettings.ProfileAndSettingsActivity;
import co.sylavik.app.ui.screen.profile.edit.EditProfileActivity;
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitActivity;
import co.sylavik.app.ui.screen.ritualcalendar.RitualCalendarActivity;
import co.sylavik.app.ui.screen.draridor.DrariDorActivity;
import co.sylavik.app.ui.screen.galnolia.GalnoLiaActivity;
import co.sylavik.app.ui.screen.ritualtimeline.RitualTimelineActivity;
import co.sylavik.app.ui.screen.selecttraining.SelectTrainingActivity;
import co.sylavik.app.ui.screen.setting.AdvancedSettingsActivity;
import co.sylavik.app.ui.screen.setting.RitualAlarmsActivity;
import co.sylavik.app.ui.screen.setting.SettingsActivity;
import co.sylavik.app.ui.screen.share.GenericShareActivity;
import co.sylavik.app.ui.screen.skill.SkillActivity;
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity;
import co.sylavik.app.ui.screen.skilllevel.paged.ZenteTorActivity;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity;
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity;
import co.sylavik.app.ui.screen.garvolix.GarvoLixActivity;
import co.sylavik.app.ui.screen.survey.SurveyActivity;
import co.sylavik.app.ui.screen.training.TrainingActivity;
import co.sylavik.app.ui.screen.webview.PayWebActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;

import analytics.AnalyticsTracker;
import app.storage2.DayEndProperty;
import broadcast.LocalBroadcasts;
import contentupdate.ContentUpdateScheduler;
import app.storage2.UserStorage;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import inappreview.InAppReviewManager;
import ads.AdProvider;
import app.feed5.QaManager;
import co.sylavik.app.ui.screen.BaseActivityMembersInjector;
import app.sound.LorviTroSoundManager;
import app.tts.TextToSpeechManager;
import app.tts.TtsListener;
import app.tts2.TtsSpeaker;
import maindialogs.MainDialogsPresenter;
import onboarding3.OnboardingCompletion;
import onboarding3.OnboardingFlow;
import shareprovider.ShareMediaProvider;

/**
 * The per-activity injector ActivityComponentBuilder builds: made around one activity and the
 * application graph. Every screen gets the fields BaseActivity reads (activity context, ads,
 * analytics, QA hook); fields whose objects the graph does not build yet stay unset.
 */
public final class AppComponentImpl implements ScreenInjector {
    public final AppComponent appComponent;
    public final BaseActivity activity;

    /** The application graph's providers, reached through the screen's component. */
    public final Provider<Picasso> picassoProvider;
    public final Provider<UserStorage> userStorageProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /** The share targets of this activity's share sheets, made new on each get. */
    public final Provider<ShareMediaProvider> shareMediaProviderProvider = this::newShareMediaProvider;
    public final Provider<AndroidDeeplinkLauncher> deeplinkLauncherProvider = this::getDeeplinkLauncher;
    /** The rituals and their success stats a screen's tabs read, made new on each get. */
    public final Provider<TabRepositoryBase> tabRepositoryProvider = this::newTabRepository;
    /** Sync of the ritual calendar's data, made new on each get. */
    public final Provider<SyncScheduler> syncSchedulerProvider = this::newSyncScheduler;
    /** The settings screen's watch on battery restrictions of its activity, made new on each get. */
    public final Provider<BatteryOptimizationReminderGuard> provideBatteryOptimizationProvider = this::newBatteryOptimizationGuard;

    /** The web tab's presenter: its page from the web tab config. Made new on each get. */
    public final Provider<AbstractSessionPresenter> webTabPresenterProvider = () -> new SessionPresenter(
            AppComponentImpl.this.appComponent.remoteConfigStore,
            new WebTabConfigEntry(AppComponentImpl.this.appComponent.remoteConfigStore, AppComponentImpl.this.appComponent.jsonConverter));

    /** Sets up a screen's web views; it holds nothing, so each screen gets a new one. */
    public WebViewHelper provideWebViewHelper() {
        return new WebViewHelper();
    }

    public WebViewHelper webViewHelper() {
        return provideWebViewHelper();
    }

    /** Relative day labels in the app's language, times by the device's 12/24-hour setting; made new on each call. */
    public app.date.RelativeDateFormatter relativeDateFormatter() {
        return new app.date.RelativeDateFormatter(appComponent.languageManager, appComponent.localizedStringsProvider.get(),
                new app.format.DayNumberFormatter(), appComponent.deviceInfoProvider);
    }

    /** Facebook's callback registry for the login screens' sign-in results. */
    public final Provider<CallbackManager> callbackManagerProvider = CallbackManager.Factory::create;

    /**
     * Screen presenters whose collaborators (UserAuthManager, SkillManager, ReminderManager,
     * billing) the graph does not build yet: each fails, naming itself, when asked for.
     */
    public final Provider<GarviDexPresenter> fastTrainingPresenterProvider = notBuilt("GarviDexPresenter");
    /** The login screens' presenter: the one the login activity holds. */
    public final Provider<LoginPresenterBase> loginPresenterProvider = () -> ((LoginActivity) AppComponentImpl.this.activity).presenter;
    /** The stats screen's presenter, made new on each get. */
    public final Provider<BaseStatsPresenter> statsPresenterProvider = this::newRitualStatsPresenter;
    public final Provider<SkillPresenter> skillPresenterProvider = notBuilt("SkillPresenter");
    /** The challenge-completed screen's goal presenter, made new on each get. */
    public final Provider<app.skill.presenter.SkillPresenter> skillGoalPresenterProvider = this::newSkillGoalPresenter;
    public final Provider<app.journeys.SkillTracksPresenterBase> skillTracksPresenterProvider = notBuilt("SkillTracksPresenter");
    /** The create-habit screen's presenter, made new on each get. */
    public final Provider<CreateHabitPresenter> createHabitPresenterProvider = this::newCreateHabitPresenter;
    /** The reminder screen's presenter, made new on each get. */
    public final Provider<ReminderPresenterBase> reminderPresenterProvider = this::newReminderPresenter;
    public final Provider<LorviTroPresenterBase> presenterProvider = notBuilt("LorviTroPresenter");
    /** The journey progress screen's presenter, made new on each get; its current track is the skill manager's. */
    public final Provider<journey.progress.BaseJourneyProgressPresenter> journeyProgressPresenterProvider =
            () -> new journey.progress.JourneyProgressPresenter(AppComponentImpl.this.appComponent.skillManager(), AppComponentImpl.this.appComponent.repositoryProvider.getLogger(),
                    AppComponentImpl.this.appComponent.repositoryProvider.getReviewRepository(), AppComponentImpl.this.appComponent.repositoryProvider.getBookmarkRepository(),
                    AppComponentImpl.this.appComponent.featureProvider.get(), () -> java.util.Optional.ofNullable(AppComponentImpl.this.appComponent.skillManager().getDravoVio()));
    public final Provider<feed2.FeedPresenterBase> feedPresenterProvider = notBuilt("FeedPresenter");
    public final Provider<app.callbacks3.CreatePostPresenter> createPostPresenterProvider = notBuilt("CreatePostPresenter");
    public final Provider<app.post.PostDetailsPresenter> postDetailsPresenterProvider = notBuilt("PostDetailsPresenter2");
    /** The skill level screen's motivator presenter, made new on each get. */
    public final Provider<MotivatorPresenter> motivatorPresenterProvider = this::newMotivatorPresenter;
    public final Provider<LayerScenePresenter> layerScenePresenterProvider = notBuilt("LayerScenePresenter");
    /** The share screens' presenter (GenericSharePresenter needs ChallengeSource and ChallengeProvider). */
    public final Provider<SharePresenter> sharePresenterProvider = notBuilt("GenericSharePresenter");
    public final Provider<CircleOnboardingBase> circleOnboardingPresenterProvider = notBuilt("CircleOnboardingPresenter");
    public final Provider<app.superpower2.SuperPowerListPresenterBase> superPowerListPresenterProvider = notBuilt("SuperPowerListPresenter");
    /** The share quote scene's presenter, made new on each get over this screen's deeplink launcher. */
    public final Provider<ShareQuoteScenePresenter> shareQuoteScenePresenterProvider =
            () -> new ShareQuoteScenePresenter(getDeeplinkLauncher());
    public final Provider<CongratReinforceDeeplinkHandler> congratReinforceDeeplinkHandlerProvider =
            notBuilt("CongratReinforceDeeplinkHandler");
    /** The onboarding screen's presenter: the one its activity holds. */
    public final Provider<OnboardingPresenter> onboardingPresenterProvider = this::onboardingPresenter;
    /** The skill level reminder screen's presenter, made new on each get. */
    public final Provider<app.presenter.feature.OnboardingPresenter> skillLevelReminderPresenterProvider =
            this::newSkillLevelController;
    /** The edit-profile screen's presenter, made new on each get. */
    public final Provider<ProfilePresenter> editProfilePresenterProvider = this::newProfilePresenter;
    /** The skill level screen's presenter, made new on each get. */
    public final Provider<SkillLevelPresenter> skillLevelPresenterProvider = this::newSkillLevelPresenter;
    /** Content changes' handling, made new on each get. */
    public final Provider<DataChangeHandler> dataChangeHandlerProvider = this::newDataChangeHandler;
    /** The rituals' timeline, made new on each get. */
    public final Provider<TimelineSource> timelinePresenterProvider = this::newTimelineSource;
    public final Provider<SkillLevelBaseController> skillLevelControllerProvider = notBuilt("SkillLevelController");
    /** The ritual detail screen's presenter; DrariDorPresenter needs LordeRenPresenter, ResourceProvider and feature gates the graph lacks. */
    public final Provider<HomePresenter> drariDorPresenterProvider = notBuilt("DrariDorPresenter");
    /** The habit completion presenter (RitualSyncHandler); it needs LordeRenPresenter and LanguageSettingsScreen, not in the graph yet. */
    public final Provider<AlneVelBase> alneVelProvider = notBuilt("RitualSyncHandler");
    /** The ritual screens' sounds, played while the ritual sound setting is on. */
    public final Provider<SoundPlaybackController> soundManagerProvider =
            () -> new SoundPlaybackController(AppComponentImpl.this.activity, AppComponentImpl.this.appComponent.booleanPropertyProvider.get());
    /** A screen's habit completion view, on the completion presenter and the ritual sounds. */
    public final Provider<CompleteHabitView> completeHabitViewProvider =
            () -> new CompleteHabitView(alneVelProvider.get(), soundManagerProvider.get(), AppComponentImpl.this.appComponent.getPicasso());
    /** The circle create/edit form's presenter, made new on each get. */
    public final Provider<app.circle.setup.AbstractCoverDescriptionPresenter> coverDescriptionPresenterProvider = this::newCreateCirclePresenter;
    /** The circle feeds' presenters: their circle repository is not in the graph yet. */
    public final Provider<app.tortano.AbstractTortaNoPresenter> tortaNoPresenterProvider = notBuilt("TortaNoPresenter");
    public final Provider<app.tortano.AggregatedFeedPresenterBase> aggregatedFeedPresenterProvider = notBuilt("AggregatedFeedPresenter");
    public final Provider<app.tortano.AbstractTortaNoLoader> myCirclesPresenterProvider = notBuilt("TortaNoLoader");
    /** The settings screen's presenter (SettingsScreenPresenterImpl over the settings sections loader), made new on each get. */
    public final Provider<app.settings4.SettingsScreenPresenter> provideSettingsScreenPresenterProvider =
            this::newSettingsScreenPresenter;
    /** The sphere settings screen's presenter (ScreenPresenter over the settings sections loader), made new on each get. */
    public final Provider<app.settings4.BasePresenter> sphereSettingsPresenterProvider = this::newSphereSettingsPresenter;
    /** The Play store purchase restore of the sphere settings tab, made new on each get. */
    public final Provider<app.purchase.restore.PurchaseRestoreManager<?>> purchaseRestoreManagerProvider = this::newPurchaseRestoreManager;
    /** This activity's purchase flow, made new on each get. */
    public final Provider<AndroidPurchaseManager> androidPurchaseManagerProvider = () -> newAndroidPurchaseManager(AppComponentImpl.this.activity);
    /** The community tab's presenter, reloading when the current skill track changes; made new on each get. */
    public final Provider<app.draronor.CoachingPresenter> coachingPresenter = () -> new app.draronor.DailyCoachingPresenter(
            AppComponentImpl.this.appComponent.repositoryProvider, AppComponentImpl.this.appComponent.userStorage,
            AppComponentImpl.this.appComponent.getSolneZoManager(),
            new app.storage2.StringProperty(AppComponentImpl.this.appComponent.mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null));
    /** The advanced settings screen's presenter (ConfigSettingPresenter), made new on each get. */
    public final Provider<app.settings4.SettingsItemPresenter> settingsPresenterProvider = this::newConfigSettingPresenter;
    /** The challenge screens' presenter (AlnoTraPresenter needs the challenge assets and actions). */
    public final Provider<app.challenge6.ChallengePresenter> challengePresenterProvider = notBuilt("AlnoTraPresenter");
    /** The onboarding loading screen's runtime info: the one its activity holds. */
    public final Provider<app.onboarding2.RuntimeInfoHolder> runtimeInfoHolderProvider =
            () -> new app.onboarding2.RuntimeInfoHolder(onboardingActivity().onboardingLifecycle);
    /** The training screen's presenter (its TrainingDownloadManager is not in the graph yet). */
    public final Provider<presenter.TrainingPresenter> trainingPresenterProvider = notBuilt("TrainingPresenter");
    /** The track completion screen's presenter: one skill track looked up by id; made new on each call. */
    public final Provider<app.presenter.AbstractContentPresenter> basePresenterProvider = this::contentPresenter;

    private app.presenter.AbstractContentPresenter contentPresenter() {
        return new app.presenter.ContentPresenter(appComponent.repositoryProvider.getBookmarkRepository());
    }

    private OnBoardingActivity onboardingActivity() {
        return (OnBoardingActivity) activity;
    }

    private OnboardingPresenter onboardingPresenter() {
        return onboardingActivity().presenter;
    }

    private static <T> Provider<T> notBuilt(String what) {
        return () -> {
            throw new IllegalStateException(what + " is not in the application graph yet");
        };
    }

    public AppComponentImpl(AppComponent appComponent, BaseActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        picassoProvider = appComponent.picassoProvider;
        userStorageProvider = appComponent.userStorageProvider;
        analyticsTrackerProvider = appComponent.analyticsTrackerProvider;
    }

    private TabRepositoryBase newTabRepository() {
        return new TabRepository(appComponent.repositoryProvider.getEventRepository(),
                appComponent.repositoryProvider.getTrainingMapper());
    }

    private SkillLevelController newSkillLevelController() {
        return new SkillLevelController(appComponent.repositoryProvider.getReviewRepository(), appComponent.skillManager(),
                appComponent.reminderManagerProvider.get(), appComponent.notificationSchedulerProvider.get(),
                appComponent.repositoryProvider.getPreferences());
    }

    private ProfilePresenter newProfilePresenter() {
        return new ProfilePresenterImpl(appComponent.profilePictureStoreProvider.get(), appComponent.accountBackupApi,
                appComponent.userStorage, appComponent.userAuthManager.get(), appComponent.feature);
    }

    private BatteryOptimizationReminderGuard newBatteryOptimizationGuard() {
        return new BatteryOptimizationReminderGuard(activity, appComponent.reminderManagerProvider.get());
    }

    private SyncScheduler newSyncScheduler() {
        return new RemoteSyncScheduler(appComponent.repositoryProvider);
    }

    private ShareMediaProvider newShareMediaProvider() {
        return new ShareMediaProvider(activity);
    }

    private void injectBaseActivity(BaseActivity target) {
        BaseActivityMembersInjector.injectActivityContext(target, activity);
        BaseActivityMembersInjector.injectAdProvider(target, new AdProvider());
        BaseActivityMembersInjector.injectAnalytics(target, appComponent.analyticsTracker);
        BaseActivityMembersInjector.injectQaManager(target, new QaManager());
    }

    /** The activity's deeplink launcher, made new on each get. */
    @Override
    public AndroidDeeplinkLauncher getDeeplinkLauncher() {
        return appComponent.deeplinkLauncherFactoryProvider.get().create(activity);
    }

    @Override
    public VideoPlayerComponent createVideoComponent(MultiTypeHandler multiTypeHandler) {
        return new VideoPlayerComponent(appComponent, this);
    }

    @Override
    public void injectHfComponent(TopNavigationPresenter present) {
        present.analytics = appComponent.nowSource;
        present.feature = appComponent.feature;
        present.sessionTracker = appComponent.userStorage;
    }

    @Override
    public void injectMfHandler(MainFabController handler) {
        handler.features = appComponent.feature;
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        injectBaseActivity(activity);
        activity.setSubscriptionState(appComponent.userStorage);
        activity.setInterstitialConfigProvider(appComponent.uiStorage);
        activity.setPicasso(appComponent.getPicasso());
        activity.setHints(appComponent.hints);
        activity.setFeatureToggles(appComponent.feature);
        activity.setLifecycleSupport(onboardingFlowProvider);
        activity.setLocalBroadcastManager(new LocalBroadcasts(activity));
        activity.setReminderTimeProvider(new DayEndProperty(appComponent.userPreferences, 2));
        activity.setContentUpdateScheduler(new ContentUpdateScheduler(activity));
        activity.setRemoteConfigProvider(() -> appComponent.remoteConfigStore);
        // Onboarding done: MainActivity waits for it, or sends a user who never finished one to
        // onboarding. The first-onboarding flag is kept in the default storage, where
        // OnboardingPrefsMigration moves it.
        activity.state = appComponent.onboardingCompleted;
        activity.setOnboardingFlag(appComponent.mindStorage.getBooleanProperty("firstOnboardingCompleted", false));
        activity.setUrlResolver(AppComponent.createDeeplinkUrlResolver(appComponent));
        activity.setDeeplinkLauncher(getDeeplinkLauncher());
        activity.setAppInviteNavigator(new DefaultAppInviteNavigator());
        activity.setInAppReviewHelper(new InAppReviewManager());
        activity.deepLinkProvider = new AppDeepLinkProvider(activity, appComponent.analyticsTracker,
                new PreferencesHolder(activity.getApplicationContext().getSharedPreferences("deeplink", 0)));
        activity.setSyncStrategy(appComponent.newRingtoneSyncStrategy());
        activity.setUserSession(appComponent.userAuthManager.get());
        activity.mainPresenter = new AlneVel(appComponent.repositoryProvider, appComponent.getRitualCreator(),
                new ValueHolder<>(appComponent.getReminderManager()), appComponent.skillManager(),
                appComponent.getDravoVioSyncScheduler(), appComponent.uiStorage, appComponent.userStorage,
                appComponent.remoteConfigStore, appComponent.getSolneZoManager(),
                new IncompatibleDravoVioChecker(new IndexedProvider((Lazy<ScopedStorage>) () -> new ScopedStorage(appComponent.mindStorage), 1),
                        new ComponentSupplier((Lazy<SkillManager>) appComponent::skillManager, 0)),
                appComponent.userAuthManager.get(),
                null /* TabsProvider: needs the tab group config and its services, not in the graph yet; read only when a deeplink opens the weekly challenge without a configured feed */,
                appComponent.analyticsTracker,
                null /* LordeRenPresenter: the flag and storage LordeRenProgressPresenter reads are named nowhere yet; read only when a goal is completed */,
                null /* DravoVioSyncManager: has no implementation yet; read only when a deeplink opens a skill track */,
                new FeatureBinding(appComponent.feature, new HabitLimitChecker(appComponent.remoteConfigStore,
                        appComponent.userStorage, appComponent.repositoryProvider, appComponent.newUserSettings())));
        activity.purchaseManager = newAndroidPurchaseManager(activity);
        activity.setCurrentDravoVioProvider(appComponent.skillManager());
        // Not in the graph yet, so they stay unset: preferences (the purchase restore manager:
        // AndroidPurchaseRestoreManager needs appstate.AppState, premium.PremiumCleaner and
        // premium.PremiumUpgrader, none written yet), deepLinkIntentHandler, and
        // journeyStateSource.
    }

    /**
     * The QA "ByPassSphere" switch, not bound: the purchase check stays in force, so the purchase
     * manager's and the restore manager's bypass reads a storage that no setting writes, and stays off.
     */
    private BooleanProperty unboundPurchaseBypass() {
        return new BooleanProperty(appComponent.storageFactory.get("purchaseCheck"), "ByPassSphere", false);
    }

    /**
     * The purchase flow of one activity: subscribe dialogs and purchases over the graph's billing
     * pieces.
     */
    private AndroidPurchaseManager newAndroidPurchaseManager(BaseActivity activity) {
        JsonConverter jsonConverter = appComponent.jsonConverter;
        return new AndroidPurchaseManager(activity, appComponent.getAndroidBilling(), appComponent.getBillingClient(),
                appComponent.getInventoryManager(),
                new PurchaseCancelManager(appComponent.getInventoryManager(), appComponent.newUserSettings(),
                        new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider)),
                appComponent.remoteConfigStore, appComponent.userStorage,
                unboundPurchaseBypass(),
                appComponent.userAuthManager.get(), appComponent.newUserSettings(),
                new SphereDialogsConfigDescriptor(appComponent.remoteConfigStore, jsonConverter),
                appComponent.getPurchaseResponseDispatcher(),
                new PurchaseTransformer(appComponent.userStorage, appComponent.deviceInfoProvider),
                appComponent.analyticsTracker, new AlertDialogs(),
                new TrialReminderDialogConfig(appComponent.remoteConfigStore, jsonConverter),
                new PurchaseEnvironmentProvider(), appComponent.getTrialHandler(),
                new ProductsFetchReporter(appComponent.analyticsTracker), new PremiumTierResolver(appComponent.userStorage));
    }

    private ReminderPresenterBase newReminderPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        return new ReminderPresenter(repositories.getUserRepository(), repositories.getEventRepository(),
                repositories.getProgressRepository(), appComponent.getRitualCreator(), appComponent.remoteConfigStore);
    }

    private app.skill.presenter.SkillPresenter newSkillGoalPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        return new app.skill.presenter.SkillPresenterImpl(repositories.getBookmarkRepository(), repositories.getLogger(),
                repositories.getReviewRepository(), appComponent.skillManager(), appComponent.userStorage);
    }

    private MotivatorPresenter newMotivatorPresenter() {
        return new SkillLevelRepositoryPresenter(appComponent.repositoryProvider.getReviewRepository(),
                appComponent.skillManager(), appComponent.analyticsTracker);
    }

    private SkillLevelPresenter newSkillLevelPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        return new SkillLevelPresenter2(repositories.getReviewRepository(), repositories.getPreferences(),
                appComponent.getReminderManager(), appComponent.skillManager(), appComponent.getRitualCreator(),
                repositories.getEventRepository(), new RitualResolver(repositories),
                appComponent.notificationSchedulerProvider.get(), appComponent.userStorage, appComponent.feature,
                appComponent.nowSource);
    }

    private CreateHabitPresenter newCreateHabitPresenter() {
        return new CreateHabitPresenter(appComponent.repositoryProvider.getUserRepository(), appComponent.getBillingClient(),
                appComponent.userStorage, appComponent.remoteConfigStore, appComponent.feature);
    }

    private app.circle.setup.AbstractCoverDescriptionPresenter newCreateCirclePresenter() {
        return new app.circle.setup.CreateCirclePresenter(new app.circles3.TorsaBexVisibility(new app.circles3.HabitLoader(), new app.circles3.TorsaBexBuilder()),
                new app.circles3.CircleDetailsMapper(), appComponent.repositoryProvider.getMediaRepository(), new app.circles3.TorsaBexBuilder());
    }

    private DataChangeHandler newDataChangeHandler() {
        return new ContentDataChangeHandler(appComponent.repositoryProvider, appComponent.feature);
    }

    private TimelineSource newTimelineSource() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        return new DefaultTimelineSource(repositories.getEventRepository(), repositories.getPreferences(),
                repositories.getTrainingMapper(), repositories.getProgressRepository());
    }

    /** The onboarding state MainActivity reads: done or not, from the graph's flag. */
    private final Provider<OnboardingFlow> onboardingFlowProvider = new Provider<OnboardingFlow>() {
        @Override
        public OnboardingFlow get() {
            return new OnboardingCompletion(appComponent.onboardingCompleted, appComponent.userStorage);
        }
    };

    @Override
    public void injectMfBinding(DialogsPresenter binding) {
        binding.picasso = appComponent.getPicasso();
        binding.view = new MainDialogsPresenter();
    }

    @Override
    public void injectHfFragment(BottomNavigationController fragment) {
        fragment.analytics = appComponent.analyticsTracker;
    }

    @Override
    public void injectTrainingActivity(TrainingActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectPayWebActivity(PayWebActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectWebviewActivity(WebviewActivity activity) {
        injectBaseActivity(activity);
        activity.setStorage(appComponent.fileStorage);
        activity.setKeywordResolver(appComponent.keywordResolverProvider.get());
        activity.setSupportNavigator(appComponent.supportNavigator());
        activity.setUserStorage(appComponent.userStorage);
        activity.setPageTracker(appComponent.analyticsTracker);
    }

    @Override
    public void injectPickInitialCirclesActivity(PickInitialCirclesActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectCreateMedActivity(CreateMedActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectCreateHabitActivity(CreateHabitActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectChallengeListActivity(ChallengeListActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity dst) {
        injectBaseActivity(dst);
        dst.purchaseManager = newAndroidPurchaseManager(dst);
        dst.billingManager = appComponent.getBillingClient();
    }

    /** A sound or alarm setting of the settings screen, kept in the user preferences. */
    private BooleanProperty userSetting(String key, boolean defaultValue) {
        return appComponent.userPreferences.getBooleanProperty(key, defaultValue);
    }

    /** The general settings' sections from the "config_settings" config, made new on each call. */
    private app.settings4.SettingsSectionsLoader newSettingsSectionsLoader() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        return new app.settings4.SettingsSectionsLoader(
                new app.settings4.SettingsConfigCache(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.localizedStringsProvider.get(), appComponent.userStorage, appComponent.userAuthManager.get(),
                null /* RitualTimer (BackupManagerImpl): its file store and operation pool are not in the graph yet; read only for the backup row of the sphere tab */,
                appComponent.getBillingClient(),
                new app.configs.ManageSubscriptionConfigDescriptor(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.newUserSettings(), repositories.getEventRepository(), repositories.getPreferences(),
                co.sylavik.shared.util.RuntimeAssert.isDebugBuild(),
                userSetting("notification_sound", true), userSetting("sound_effects", true),
                userSetting("background_music", true), userSetting("alarm_sound", true),
                userSetting("floating_alarm_notification", true), userSetting("vibrate", true),
                userSetting("coaching_voice_coach", false), userSetting("habit_heads", true),
                appComponent.deviceInfoProvider, appComponent.languageManager);
    }

    /** The sphere settings tab's presenter: subscription, backups and the habit heads setting. */
    private app.settings4.BasePresenter newSphereSettingsPresenter() {
        return new app.settings4.ScreenPresenter(appComponent.userAuthManager.get(), newTrialReminderDependencies(),
                null /* RitualTimer (BackupManagerImpl): not in the graph yet; read only when a signed-in user backs up */,
                appComponent.userStorage, getDeeplinkLauncher(), appComponent.analyticsTracker, newSettingsSectionsLoader(),
                userSetting("habit_heads", true));
    }

    /** The general settings tab's presenter; each toggle writes the setting its row shows. */
    private app.settings4.SettingsScreenPresenter newSettingsScreenPresenter() {
        return new app.settings4.SettingsScreenPresenterImpl(appComponent.userStorage, appComponent.userAuthManager.get(),
                appComponent.analyticsTracker,
                userSetting("floating_alarm_notification", true), userSetting("background_music", true),
                userSetting("alarm_sound", true), userSetting("vibrate", true),
                userSetting("coaching_voice_coach", false), userSetting("sound_effects", true),
                (app.init.AppInitializer) new app.backend.WidgetLoaderFactory().get(),
                newSettingsSectionsLoader(),
                null /* RitualTimer (BackupManagerImpl): not in the graph yet; read only after a signed-in user signs out */);
    }

    @Override
    public void injectRitualAlarmsActivity(RitualAlarmsActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectAdvancedSettingsActivity(AdvancedSettingsActivity dst) {
        injectBaseActivity(dst);
    }

    /** The advanced settings' presenter: the day end setting and the current skill track's reset. */
    private app.settings4.SettingsItemPresenter newConfigSettingPresenter() {
        return new app.settings4.ConfigSettingPresenter(appComponent.skillManager(),
                null /* SyncContext: SyncAllContentUseCase needs the content sync strategies, not in the graph yet; read only when "sync" is tapped */,
                null /* RitualSyncer (DailyCheckManager): not in the graph yet; read only after the day end is changed */,
                new DayEndProperty(appComponent.userPreferences, 2));
    }

    @Override
    public void injectInterstitialScreenActivity(InterstitialScreenActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectRitualTimelineActivity(RitualTimelineActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectCourseActivity(SkillActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectSkillLevelActivity(SkillLevelActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectCreateRitualActivity(CreateRitualActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectDrariDorActivity(DrariDorActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectLorviTroActivity(LorviTroActivity dst) {
        injectBaseActivity(dst);
        dst.soundManager = new LorviTroSoundManager(appComponent.application,
                appComponent.userPreferences.getBooleanProperty("soundEnabled", true),
                appComponent.userPreferences.getBooleanProperty("lorviTroSoundsEnabled", true));
        dst.textToSpeechManager = new TextToSpeechManager(appComponent.languageManager.getSupportedLocale(),
                new TtsListener() {
                    @Override
                    public boolean isReady() {
                        return true;
                    }

                    @Override
                    public void onTtsInitialized() {
                    }
                }, new TtsSpeaker(dst));
    }

    @Override
    public void injectEditRitualActivity(EditRitualActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectChallengeIntroActivity(ChallengeIntroActivity dst) {
        injectBaseActivity(dst);
        dst.setPicasso(appComponent.getPicasso());
        dst.setTrackingHelper(appComponent.analyticsTracker);
        dst.setDateTimeFactory(appComponent.nowSource);
        // presenter (SolneZoIntroPresenter) needs a LiveDravoVioManager and a DravoVioSyncManager,
        // which have no implementation yet: it stays unset.
    }

    @Override
    public void injectAlnoTraActivity(AlnoTraActivity dst) {
        injectBaseActivity(dst);
        dst.picasso = appComponent.getPicasso();
    }

    @Override
    public void injectHabitDetailActivity(HabitDetailActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectLoginActivity(LoginActivity dst) {
        injectBaseActivity(dst);
        app.profile.ProfilePictureStore pictureStore = appComponent.profilePictureStoreProvider.get();
        dst.presenter = new login.LoginPresenter(appComponent.accountBackupApi, appComponent.userStorage,
                null /* RitualTimer (BackupManagerImpl): not in the graph yet; read only after a premium user signs in */,
                newTrialReminderDependencies(), appComponent.userAuthManager.get(), appComponent.analyticsTracker,
                pictureStore, pictureStore.existenceChecker,
                new app.purchase2.PurchaseLinker(appComponent.userStorage, appComponent.userAuthManager.get(), newPurchaseRestoreManager(),
                        new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider)));
    }

    /** The account backups' remote pieces the sphere settings and the login read. */
    private app.dialog.provider.TrialReminderDependencies newTrialReminderDependencies() {
        return new app.dialog.provider.TrialReminderDependencies(
                new app.dialog.config.TrialReminderDialogConfig(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.accountBackupApi,
                new app.upload.UploadRemoteSource(appComponent.mobileApi.create(co.sylavik.app.data.source.remote.fileupload.UploadBackendService.class), new auth.UserIdResolver()),
                appComponent.deviceInfoProvider);
    }

    @Override
    public void injectAddHabitActivity(AddHabitActivity dst) {
        injectBaseActivity(dst);
        dst.picasso = appComponent.getPicasso();
        dst.presenter = new alnevel.AlneVel(appComponent.repositoryProvider.getEventRepository(),
                appComponent.repositoryProvider.getProgressRepository(), appComponent.repositoryProvider.getUserRepository(),
                appComponent.getRitualCreator(), new HabitLimitChecker(appComponent.remoteConfigStore, appComponent.userStorage,
                        appComponent.repositoryProvider, appComponent.newUserSettings()),
                appComponent.feature, appComponent.analyticsTracker, appComponent.userStorage);
    }

    @Override
    public void injectFreshBotActivity(FreshBotActivity dst) {
        injectBaseActivity(dst);
        dst.setSupportNavigator(appComponent.supportNavigator());
    }

    @Override
    public void injectSurveyActivity(SurveyActivity dst) {
        injectBaseActivity(dst);
        dst.setDeepLinkLauncher(getDeeplinkLauncher());
    }

    @Override
    public void injectBackupRestoreActivity(BackupRestoreActivity dst) {
        injectBaseActivity(dst);
        dst.userManager = appComponent.userStorage;
        dst.onboardingState = appComponent.onboardingCompleted;
        dst.workScheduler = new scheduler.WorkScheduler(androidx.work.WorkManager.getInstance(appComponent.application));
        dst.backupManager = newRestoreController();
        dst.purchaseManager = newAndroidPurchaseManager(dst);
        dst.supportNavigator = appComponent.supportNavigator();
    }

    /** The restore of an account backup into this device's database and storages. */
    private backup.restore.RestoreController newRestoreController() {
        app.storage2.StorageFactory storages = appComponent.storageFactory;
        // The storages a backup holds, by the names the controller restores them under.
        java.util.HashMap<String, Object> storagesByName = new java.util.HashMap<>();
        storagesByName.put("co.thefab.mind", appComponent.mindStorage);
        storagesByName.put("BehaviourManager", storages.get("BehaviourManager"));
        storagesByName.put("uipref", appComponent.uiPreferences);
        storagesByName.put("user", appComponent.userPreferences);
        storagesByName.put("FeatureStorage", appComponent.featureStorage);
        storagesByName.put("experiments", appComponent.experimentsStorage);
        storagesByName.put("content", storages.get("content"));
        return new backup.restore.RestoreController(appComponent.fileStorage, appComponent.deviceInfoProvider, appComponent.database,
                appComponent.getReminderManager(),
                null /* SyncAllContentUseCase: the content sync use cases are not in the graph yet; read only while a signed-in user's backup is restored */,
                new filestorage.FirebaseRemoteFileStorage(appComponent.fileStorage, new app.remote.DownloadApiImpl(appComponent.fileStorage, appComponent.okHttpClient),
                        appComponent.mobileApi.create(co.sylavik.app.data.source.remote.fileupload.UploadBackendService.class)),
                appComponent.accountBackupApi, appComponent.userStorage, appComponent.versionStore, appComponent.updateTasks,
                storagesByName, java.util.Optional.ofNullable(new co.sylavik.shared.util.BackupFileReader()),
                new app.remote.VersionMapApiImpl(appComponent.mobileApi.create(co.sylavik.app.data.source.remote.VersionMapService.class), appComponent.deviceInfoProvider),
                new backup.restore.RestoreTarget(storages.get("BackupManager")), appComponent.analyticsTracker, appComponent.operationQueue.holder,
                new feed3.LastFeedTopicResolver(new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage),
                        new app.auth.FirebaseTopicManager(), appComponent.getSolneZoManager()),
                null /* FeedRepository: its feed API is not in the graph yet; read only while a signed-in user's backup is restored */,
                appComponent.remoteConfigStore,
                null /* SyncJoinedCirclesJob: needs the circles repository, not in the graph yet; read only while a restore runs */,
                null /* RitualSyncer (DailyCheckManager): not in the graph yet; read only while a restore runs */,
                new sources.RestoreSourceImpl(), appComponent.operationQueue,
                null /* BehaviourManager: its interaction and campaign managers are not in the graph yet; read only while a restore runs */,
                (app.init.AppInitializer) new app.backend.WidgetLoaderFactory().get(), appComponent.updateRunner,
                new app.perf2.PerformanceTracer(), new app.sync6.SyncFlags(storages), appComponent.storageDependencies,
                appComponent.languageManager);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity dst) {
        injectBaseActivity(dst);
        app.onboarding.challenge.OnboardingPreferences onboardingPreferences =
                new app.onboarding.challenge.OnboardingPreferencesImpl(new ScopedStorage(appComponent.mindStorage), appComponent.userStorage);
        dst.onboardingPreferences = onboardingPreferences;
        dst.notificationScheduler = appComponent.getReminderManager();
        dst.musicHandler = new app.sound.MusicHandler();
        dst.playable = new app.sound.ProgressiveSoundManager(dst, dst.musicHandler);
        dst.restoreManager = newPurchaseRestoreManager();
        dst.remoteConfigListener = appComponent.fetchRemoteConfigListener;
        dst.campaignInstallTracker = new app.campaign.install.CampaignInstallTracker(new campaignstorage.CampaignPreferences(appComponent.mindStorage));
        dst.deepLinkProvider = new AppDeepLinkProvider(dst, appComponent.analyticsTracker,
                new PreferencesHolder(dst.getApplicationContext().getSharedPreferences("deeplink", 0)));
        dst.deepLinkNavigator = getDeeplinkLauncher();
        // No RuntimeInfoSource is written yet: its start does nothing.
        dst.onboardingLifecycle = () -> { };
        // Not in the graph yet (null): the presenter pieces marked below.
        dst.presenter = new onboarding4.OnboardingPresenter2(false,
                appComponent.getOnboardingProvider(),
                appComponent.repositoryProvider, appComponent.remoteConfigStore,
                null /* DravoVioSyncManager: has no implementation yet */,
                appComponent.userStorage, appComponent.userAuthManager.get(), appComponent.onboardingCompleted,
                appComponent.uiStorage, appComponent.themeStoreProvider.get(), appComponent.transportBackendProvider.get(),
                new app.onboarding.challenge.DataInitializer(appComponent.getOnboardingProvider(), appComponent.repositoryProvider,
                        appComponent.database, appComponent.storageDependencies),
                null /* InitializerFactory: not in the graph yet */,
                null /* DownloadProgressTimer: has no implementation yet */,
                appComponent.analyticsTracker, onboardingPreferences,
                new app.random.ServiceBundle(appComponent::getSolneZoManager, () -> onboardingPreferences),
                null /* FileStore: not in the graph yet */,
                appComponent.getSolneZoManager(),
                null /* AlnoTraVerifier: not in the graph yet */,
                null /* ProgressDependencies: needs the WebPlanRepository */,
                new app.challenge5.ChallengeChecker(appComponent.repositoryProvider), appComponent.eventStats,
                null /* OnboardingStepFinder: not in the graph yet */,
                null /* ChallengeIntroPresenterImpl: has no implementation yet */,
                appComponent.feature,
                null /* NameListener: not in the graph yet */,
                new co.sylavik.shared.data.source.remote.RemoteServices(
                        new app.remote.GeolocationApiImpl(appComponent.mobileApi.create(co.sylavik.app.data.source.remote.GeolocationService.class)),
                        appComponent.userStorage, newFirebaseAnalyticsTree()),
                appComponent.getBillingClient(), newAndroidPurchaseManager(dst), appComponent.keywordResolverProvider.get(),
                null /* FirstDravoVioWriter: not in the graph yet */,
                null /* AnyScriptContentManager: not in the graph yet */,
                appComponent.nowSource,
                null /* ConnectivityRefresher: needs the OnboardingProvider */,
                null /* WebPlanRepository: not in the graph yet */,
                null /* RemoteConfigDownloader: needs the OnboardingProvider */,
                new membership.MemberHolder(appComponent.userStorage), appComponent.traitsBuilder,
                null /* OnboardingPrefetcher: not in the graph yet */,
                null /* SchedulerDependencies: not in the graph yet */);
    }

    /** The Firebase analytics user properties over the graph's session and user pieces. */
    private analytics2.FirebaseAnalyticsTree newFirebaseAnalyticsTree() {
        app.analytics3.FirebaseTracker backend = new app.analytics3.FirebaseTracker(activity);
        return new analytics2.FirebaseAnalyticsTree(backend, appComponent.traitsBuilder,
                new analytics2.UserPropertyProvider(backend, appComponent.traitsBuilder, appComponent.userStorage,
                        new app.language.DaysSinceOnboarding(appComponent.eventStats, appComponent.nowSource),
                        appComponent.deviceInfoProvider, appComponent.eventStats, appComponent.languageManager));
    }

    /** The Play store purchase restore over the graph's billing pieces. */
    private app.tasks2.AndroidPurchaseRestoreManager newPurchaseRestoreManager() {
        return new app.tasks2.AndroidPurchaseRestoreManager(appComponent.getAndroidBilling(), appComponent.getBillingClient(),
                appComponent.getInventoryManager(),
                new PurchaseCancelManager(appComponent.getInventoryManager(), appComponent.newUserSettings(),
                        new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider)),
                appComponent.userStorage,
                unboundPurchaseBypass(),
                new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider),
                appComponent.newUserSettings(),
                new app.tasks2.PrematureCancelWatcher(appComponent.analyticsTracker, appComponent.userStorage,
                        appComponent.newUserSettings(), appComponent.nowSource, appComponent.getInventoryManager(),
                        new ProductsFetchReporter(appComponent.analyticsTracker)),
                new PurchaseTransformer(appComponent.userStorage, appComponent.deviceInfoProvider),
                new PurchaseEnvironmentProvider(), appComponent.deviceInfoProvider, appComponent.userAuthManager.get(),
                appComponent.analyticsTracker, new PremiumTierResolver(appComponent.userStorage),
                new premium.PremiumCleaner(appComponent.getBillingClient().premiumResetCommand, appComponent.analyticsTracker),
                new premium.PremiumUpgrader(appComponent.userStorage));
    }

    @Override
    public void injectStatActivity(StatActivity dst) {
        injectBaseActivity(dst);
    }

    private BaseStatsPresenter newRitualStatsPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        app.datetime.AppDateTime dates = new app.datetime.AppDateTime();
        return new ritual.RitualStatsPresenter(repositories, appComponent.feature, appComponent.getReminderManager(),
                new BooleanProperty(appComponent.uiPreferences, "reloadStats", false),
                new app.schedule3.DailyChallengeCalculator(repositories, dates), dates,
                new app.dailycheck.ReminderMessageProvider(repositories.getEventRepository(), repositories.getPreferences(),
                        appComponent.newNotificationContentManager(), new app.factories.UnsupportedLocalizationProvider(),
                        appComponent.getReminderManager(), new DayEndProperty(appComponent.userPreferences, 2), dates),
                new DayEndProperty(appComponent.userPreferences, 2),
                new ritual.GetRitualStatsUseCase(repositories, dates, appComponent.nowSource), appComponent.nowSource, dates);
    }

    @Override
    public void injectGalnoLiaActivity(GalnoLiaActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectOnboardingStandaloneNewDravoVioActivity(OnboardingStandaloneNewDravoVioActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectReorderHabitActivity(ReorderHabitActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectProfileAndSettingsActivity(ProfileAndSettingsActivity dst) {
        injectBaseActivity(dst);
        dst.setPicasso(appComponent.getPicasso());
        dst.setPurchaseManager(newAndroidPurchaseManager(dst));
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectFullScreenAlarmActivity(FullScreenAlarmActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectExternalCameraActivity(ExternalCameraActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectSendFeedbackActivity(SendFeedbackActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectGenericShareActivity(GenericShareActivity dst) {
        injectBaseActivity(dst);
        dst.shareMediaProvider = new ShareMediaProvider(dst);
        // presenter (GenericSharePresenter) needs ChallengeSource and ChallengeProvider: not written yet.
    }

    @Override
    public void injectQaSettingsActivity(QaSettingsActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectFastTrainingActivity(FastTrainingActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSelectTrainingActivity(SelectTrainingActivity activity) {
        injectBaseActivity(activity);
        // mviHost (TrainingPresenter) needs TrainingConfig, whose TrainingReminders is not written yet.
    }

    @Override
    public void injectSoldeRexActivity(SydeTorActivity activity) {
        injectBaseActivity(activity);
        activity.setKeywordResolver(appComponent.keywordResolverProvider.get());
    }

    @Override
    public void injectDailyPledgeActivity(DailyPledgeActivity activity) {
        injectBaseActivity(activity);
        activity.setPicasso(appComponent.getPicasso());
    }

    @Override
    public void injectFeedInCircleActivity(TortaNoActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectWelcomeCirclesActivity(WelcomeCirclesActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectTorsaBexWizardActivity(TorsaBexWizardActivity p) {
        injectBaseActivity(p);
        p.setSupportNavigator(appComponent.supportNavigator());
    }

    @Override
    public void injectCircleCoverPickerActivity(CircleCoverPickerActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectCreateOrEditCircleActivity(CreateOrEditCircleActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectFreshChatStartingActivity(FreshChatStartingActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectJournalEditorActivity(JournalEditorActivity activity) {
        injectBaseActivity(activity);
        activity.setSupportNavigator(appComponent.supportNavigator());
        activity.setDateTimeFactory(appComponent.nowSource);
        activity.setJournalPhotosMerger(new journalphotos.JournalPhotosMerger());
        app.repository.JournalEntryRepository entries = appComponent.journalEntryRepositoryProvider.get();
        app.dashboard.JournalStateObservable journalNavigator = new app.dashboard.JournalStateObservable(appComponent.journalProvider.get());
        app.dashboard.ChallengeSettingsStore settingsStore = new app.dashboard.ChallengeSettingsStore(entries);
        app.tutorial.shape.TutorialStepHandler tutorialSteps = newTutorialStepHandler();
        activity.setEditorMviHost(new app.journal3.JournalEditorViewModel(journalNavigator,
                new app.dashboard.ChallengeCacheHolder(appComponent.journalProvider.get()),
                new app.dashboard.JournalPhotoOperation(new app.dashboard.JournalPhotoResolver(settingsStore,
                        new app.dashboard.JournalPhotoUrlRepository(appComponent.userAuthManager.get().uploadApi, appComponent.fileStorage),
                        appComponent.fileStorage), settingsStore, appComponent.operationQueue),
                new app.dashboard.ChallengeSyncStore(entries), appComponent.analyticsTracker, tutorialSteps,
                new app.journal3.JournalDateRangeHelper(appComponent.nowSource, relativeDateFormatter()),
                appComponent.localizedStringsProvider.get(), new app.dashboard.PledgeRepository(entries, appComponent.fileStorage),
                new app.dashboard.RandomPromptPicker(), appComponent.fileStorage));
        activity.setCameraMviHost(new app.callbacks4.JournalPictureHost(tutorialSteps, journalNavigator,
                new app.camera.countdown.CountdownState()));
    }

    /** The shape tutorials' steps on a screen, as far as they are done, in the feature storage. */
    private app.tutorial.shape.TutorialStepHandler newTutorialStepHandler() {
        app.tutorial.shape.ShapeTutorialsHolder holder = new app.tutorial.shape.ShapeTutorialsHolder(appComponent.storageFactory, appComponent.ruleEngine);
        return new app.tutorial.shape.TutorialStepHandler(
                new tutorials.TutorialRepository(holder, new java.util.ArrayList<>() /* no tutorial steps: the config that lists them is not in the graph yet */),
                new tutorials.TutorialStateManager(holder),
                new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())),
                appComponent.nowSource);
    }

    @Override
    public void injectPopupAlarmActivity(PopupAlarmActivity activity) {
        injectBaseActivity(activity);
        activity.userProvider = appComponent.userStorage;
        activity.configStore = appComponent.remoteConfigStore;
        activity.imageLoader = appComponent.getPicasso();
        activity.uiHelper = appComponent.transportBackendProvider.get();
        activity.ritualScreenHelper = appComponent.fileStorage;
    }

    @Override
    public void injectFeedMemberListActivity(FeedMemberListActivity activity) {
        injectBaseActivity(activity);
        // presenter (MemberListPresenterImpl) needs SolneZoManagerImpl and FeedRepository, which need
        // UserAuthManager, FeedApi and more: not in the graph yet.
    }

    @Override
    public void injectCirclesDiscoverActivity(CirclesDiscoverActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectCircleCreateValueActivity(CircleCreateValueActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectCreatePostActivity(CreatePostActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectCyvoNiaActivity(CyvoNiaActivity activity) {
        injectBaseActivity(activity);
        activity.setLocaleProvider(appComponent.languageManager);
    }

    @Override
    public void injectPostDetailsActivity(PostDetailsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectCircleInviteActivity(CircleInviteActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectCynoDexActivity(CynoDexActivity activity) {
        injectBaseActivity(activity);
        // cynoDexPresenter, supportNavigator and viewModel need a FileStore, coachingconfig's
        // ConfigRepository, a WebViewBridge and the player pieces: not in the graph yet.
    }

    @Override
    public void injectCoachingAudioActivity(CoachingAudioActivity activity) {
        injectBaseActivity(activity);
        activity.setUserStorage(appComponent.userStorage);
        activity.setShareManager(AppComponent.provideShareManager(appComponent));
        activity.setKeywordResolver(appComponent.keywordResolverProvider.get());
        activity.setDeeplinkResolver(AppComponent.createDeeplinkUrlResolver(appComponent));
        activity.setDeepLinkLauncher(getDeeplinkLauncher());
        activity.setSupportNavigator(appComponent.supportNavigator());
    }

    @Override
    public void injectGarviDexActivity(GarviDexActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectNoteListActivity(NoteListActivity activity) {
        injectBaseActivity(activity);
        activity.database = appComponent.database;
    }

    @Override
    public void injectLanguageChangeActivity(LanguageChangeActivity activity) {
        injectBaseActivity(activity);
        activity.setChangeUserLanguageUseCase(new app.userlanguage.ChangeUserLanguageUseCase(appComponent.storageDependencies,
                appComponent.languageManager, appComponent.remoteConfigStore, appComponent.repositoryProvider.getEventRepository(),
                appComponent.defaultRitualTimeResolverProvider.get(),
                appComponent.operationQueue.holder, appComponent.operationQueue, appComponent.syncAllContentBroadcast));
    }

    @Override
    public void injectGarvoLixActivity(GarvoLixActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectNoteManagingActivity(NoteManagingActivity activity) {
        injectBaseActivity(activity);
        activity.localeProvider = appComponent.languageManager;
        activity.clock = appComponent.nowSource;
        RepositoryProvider repositories = appComponent.repositoryProvider;
        activity.presenter = new app.habit.presenter.HabitPresenter(repositories.getClock(), repositories.getUserRepository(),
                repositories.getProgressRepository(), appComponent.analyticsTracker,
                new app.journal.content.WriteInJournalPromptProvider(appComponent.remoteConfigStore, appComponent.ruleEngine,
                        appComponent.ruleContext, appComponent.keywordResolverProvider.get()),
                appComponent.nowSource, appComponent.keywordResolverProvider.get(), appComponent.feature,
                appComponent.remoteConfigStore,
                new app.journal.content.NoteContentProvider(appComponent.remoteConfigStore, appComponent.ruleEngine,
                        appComponent.ruleContext, appComponent.keywordResolverProvider.get()));
    }

    @Override
    public void injectCongratReinforceActivity(CongratReinforceActivity activity) {
        injectBaseActivity(activity);
        activity.setPicasso(appComponent.getPicasso());
        activity.setDeeplinkLauncher(getDeeplinkLauncher());
    }

    @Override
    public void injectScreenFromScriptActivity(ScreenFromScriptActivity activity) {
        injectBaseActivity(activity);
        activity.setEventTracker(appComponent.nowSource);
    }

    @Override
    public void injectDravoVioActivity(DravoVioActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectDravoVioListActivity(DravoVioListActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSphereBenefitsActivity(SphereBenefitsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectZenteTorActivity(ZenteTorActivity activity) {
        injectBaseActivity(activity);
        activity.deeplinkLauncher = getDeeplinkLauncher();
        activity.shareManager = AppComponent.provideShareManager(appComponent);
    }

    @Override
    public void injectRitualCalendarActivity(RitualCalendarActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectDeepLinkHandlerActivity(DeepLinkHandlerActivity activity) {
        injectBaseActivity(activity);
        activity.setUserStorage(appComponent.userStorage);
        activity.setAnalytics(appComponent.analyticsTracker);
    }
}
