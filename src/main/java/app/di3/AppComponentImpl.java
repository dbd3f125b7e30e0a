/*
 * Wires each screen of the app to the application graph, one component per activity. Each
 * activity's inject method first calls injectBaseActivity, then sets that screen's own presenters
 * and helpers, most built at that moment by the private builders from the graph's repositories,
 * storages and remote config readers. Most Provider fields wrap those builders, so each get makes
 * a new object. Only the main screen's tab fragment factory, tab selection manager and tabs
 * provider are created once and reused. A few providers cast the component's activity to one
 * screen type and return the presenter that screen's inject method stored, so they work only after
 * that injection.
 */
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
import com.google.android.play.core.review.ReviewManagerFactory;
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
    /**
     * The application graph that every builder here reads. Field initializers run before the
     * constructor body, but the Provider lambdas below read appComponent only when get is called,
     * so by then they see the constructor's assignment. A lambda that dereferenced it during
     * initialization would see null instead.
     */
    public final AppComponent appComponent;
    /**
     * The activity this component was made around. injectBaseActivity injects this object, not its
     * target, as the activity context. Several providers and builders bind to it or cast it to
     * their own screen type, so one component should serve the activity it was built for.
     * Injecting some other activity through it gives that activity this one's context.
     */
    public final BaseActivity activity;

    /** The application graph's providers, reached through the screen's component. */
    public final Provider<Picasso> picassoProvider;
    /**
     * Like picassoProvider and analyticsTrackerProvider, set in the constructor to the very
     * Provider objects the graph holds, so a get here behaves exactly as a get on the graph. The
     * lambda-backed providers below instead build a new object on each call.
     */
    public final Provider<UserStorage> userStorageProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /** The share targets of this activity's share sheets, made new on each get. */
    public final Provider<ShareMediaProvider> shareMediaProviderProvider = this::newShareMediaProvider;
    /**
     * Delegates to getDeeplinkLauncher, so each get asks the graph's launcher factory for a fresh
     * launcher bound to this component's activity rather than handing back a shared one.
     */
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

    /**
     * The accessor that screens use. It delegates to provideWebViewHelper, so each call yields a
     * separate helper; injectWebviewActivity takes one this way for its activity.
     */
    public WebViewHelper webViewHelper() {
        return provideWebViewHelper();
    }

    /** Relative day labels in the app's language, times by the device's 12/24-hour setting; made new on each call. */
    public app.date.RelativeDateFormatter relativeDateFormatter() {
        // Each call fetches the localized strings from their provider at that moment and builds a
        // new day number formatter. Two formatters made at different times may therefore hold
        // different strings objects if the provider returns new ones.
        return new app.date.RelativeDateFormatter(appComponent.languageManager, appComponent.localizedStringsProvider.get(),
                new app.format.DayNumberFormatter(), appComponent.deviceInfoProvider);
    }

    /** Facebook's callback registry for the login screens' sign-in results. */
    public final Provider<CallbackManager> callbackManagerProvider = CallbackManager.Factory::create;

    /**
     * Screen presenters whose collaborators (UserAuthManager, SkillManager, ReminderManager,
     * billing) the graph does not build yet: each fails, naming itself, when asked for.
     */
    /** The training categories screen's presenter, reloading on each sync. Made new on each get. */
    public final Provider<GarviDexPresenter> fastTrainingPresenterProvider = () -> new app.garvidex.GarviDexListPresenter(
            AppComponentImpl.this.appComponent.repositoryProvider,
            new co.sylavik.shared.feature.garvidex.config.data.GarviDexConfigProvider(AppComponentImpl.this.appComponent.remoteConfigStore,
                    AppComponentImpl.this.appComponent.jsonConverter),
            (sync.SyncListeners) sync.SyncListenersProvider.Holder.INSTANCE.get());
    /** The login screens' presenter: the one the login activity holds. */
    public final Provider<LoginPresenterBase> loginPresenterProvider = () -> ((LoginActivity) AppComponentImpl.this.activity).presenter;
    /** The statistics tab's presenter, made new on each get. */
    public final Provider<BaseStatsPresenter> statsPresenterProvider = this::newStatsPresenter;
    /** The skill screen's presenter: the skill and its levels from the local store; made new on each get. */
    public final Provider<SkillPresenter> skillPresenterProvider = () -> new presentation.StoredSkillPresenter(
            AppComponentImpl.this.appComponent.repositoryProvider.getLogger(), AppComponentImpl.this.appComponent.repositoryProvider.getReviewRepository());
    /** The challenge-completed screen's goal presenter, made new on each get. */
    public final Provider<app.skill.presenter.SkillPresenter> skillGoalPresenterProvider = this::newSkillGoalPresenter;
    /** The skill track list's presenter, made new on each get. */
    public final Provider<app.journeys.SkillTracksPresenterBase> skillTracksPresenterProvider = this::newSkillTracksPresenter;
    /** The create-habit screen's presenter, made new on each get. */
    public final Provider<CreateHabitPresenter> createHabitPresenterProvider = this::newCreateHabitPresenter;
    /** The reminder screen's presenter, made new on each get. */
    public final Provider<ReminderPresenterBase> reminderPresenterProvider = this::newReminderPresenter;
    /** The ritual player's presenter, made new on each get. */
    public final Provider<LorviTroPresenterBase> presenterProvider = this::newLorviTroPresenter;
    /** The journey progress screen's presenter, made new on each get; its current track is the stored track of the skill manager's current id. */
    public final Provider<journey.progress.BaseJourneyProgressPresenter> journeyProgressPresenterProvider =
            () -> new journey.progress.JourneyProgressPresenter(AppComponentImpl.this.appComponent.skillManager(), AppComponentImpl.this.appComponent.repositoryProvider.getLogger(),
                    AppComponentImpl.this.appComponent.repositoryProvider.getReviewRepository(), AppComponentImpl.this.appComponent.repositoryProvider.getBookmarkRepository(),
                    AppComponentImpl.this.appComponent.featureProvider.get(), () -> java.util.Optional.ofNullable(AppComponentImpl.this.appComponent.repositoryProvider.getBookmarkRepository().findByUid(AppComponentImpl.this.appComponent.skillManager().getCurrentDravoVioId())));
    /** The discussion tab's presenter: the current live challenge's feed, made new on each get. */
    public final Provider<feed2.FeedPresenterBase> feedPresenterProvider = this::newFeedPresenter;
    /** The post composer's presenter, made new on each get. */
    public final Provider<app.callbacks3.CreatePostPresenter> createPostPresenterProvider = this::newCreatePostPresenter;
    /** The post details screen's presenter, made new on each get. */
    public final Provider<app.post.PostDetailsPresenter> postDetailsPresenterProvider = this::newPostDetailsPresenter;
    /** The skill level screen's motivator presenter, made new on each get. */
    public final Provider<MotivatorPresenter> motivatorPresenterProvider = this::newMotivatorPresenter;
    /** A layer scene's presenter over the app's file storage, made new on each get. */
    public final Provider<LayerScenePresenter> layerScenePresenterProvider = () -> new app.congrat.layers.LayerScenePresenterImpl(
            new images.ImageStore(AppComponentImpl.this.appComponent.fileStorage), new scenes.SceneImageFileNameProvider(AppComponentImpl.this.appComponent.fileStorage));
    /** The share screens' presenter: the share options, the share data and its link; made new on each get. */
    public final Provider<SharePresenter> sharePresenterProvider = this::newGenericSharePresenter;
    /** The first circles' pick screen's presenter, made new on each get. */
    public final Provider<CircleOnboardingBase> circleOnboardingPresenterProvider = () -> new onboarding.circle.CircleOnboardingPresenter(
            AppComponentImpl.this.appComponent.repositoryProvider.getMediaRepository(),
            new app.circles2.SyncJoinedCirclesDependencies(AppComponentImpl.this.appComponent.repositoryProvider.getMediaRepository(),
                    AppComponentImpl.this.appComponent.joinedCirclesStorage, AppComponentImpl.this.appComponent.syncJoinedCirclesJob.get(),
                    AppComponentImpl.this.appComponent.userStorage, AppComponentImpl.this.appComponent.analyticsTracker),
            AppComponentImpl.this.appComponent.userAuthManager.get(), AppComponentImpl.this.appComponent.analyticsTracker,
            new onboarding.OnboardingStore(AppComponentImpl.this.appComponent.storageFactory));
    /** The super powers list's presenter (the stored super powers, the config's items), made new on each get. */
    public final Provider<app.superpower2.SuperPowerListPresenterBase> superPowerListPresenterProvider = this::newSuperPowerListPresenter;

    private app.superpower2.SuperPowerListPresenter newSuperPowerListPresenter() {
        // One config repository, over the remote config store and JSON converter, is handed both
        // to the SuperPowerRepository and to the presenter. The stored super powers and the list's
        // items are therefore read through the same config object.
        app.superpower.SuperPowerConfigProvider config =
                new app.superpower.SuperPowerConfigRepository(appComponent.remoteConfigStore, appComponent.jsonConverter);
        // The DeeplinkLauncher wraps the graph's repositories, keyword resolver and deeplink URL
        // resolver. It also takes a new activity-bound launcher from getDeeplinkLauncher and a
        // ServiceFeedSource over the live challenge manager, so links opened from the super power
        // list are launched from this component's activity.
        return new app.superpower2.SuperPowerListPresenter(
                new co.sylavik.shared.data.superpower.storage.SuperPowerRepository(appComponent.database, config), config,
                appComponent.analyticsTracker, new app.deeplink.DeeplinkLauncher(appComponent.repositoryProvider,
                        appComponent.keywordResolverProvider.get(), AppComponent.createDeeplinkUrlResolver(appComponent), getDeeplinkLauncher(),
                        new app.deeplink.ServiceFeedSource(appComponent.getSolneZoManager())));
    }
    /** The share quote scene's presenter, made new on each get over this screen's deeplink launcher. */
    public final Provider<ShareQuoteScenePresenter> shareQuoteScenePresenterProvider =
            () -> new ShareQuoteScenePresenter(getDeeplinkLauncher());
    /** The congrat screens' deeplink handler: pay links go to this activity's purchase flow. Made new on each get. */
    public final Provider<CongratReinforceDeeplinkHandler> congratReinforceDeeplinkHandlerProvider =
            () -> new CongratReinforceDeeplinkHandler(AppComponentImpl.this.activity, newAndroidPurchaseManager(AppComponentImpl.this.activity),
                    AppComponentImpl.this.appComponent.analyticsTracker);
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
    /** The alarm screens' presenter: the ritual the alarm rings for, its completion, snooze and skip. Made new on each get. */
    public final Provider<ritual2.AlneVel> ritualAlarmPresenterProvider = this::newRitualAlarmPresenter;
    /** The habit reorder screen's presenter: the ritual's habits in order, each move saved. Made new on each get. */
    public final Provider<app.ordering.AbstractItemOrdering> itemOrderingProvider = () -> new app.ordering.DefaultItemOrdering(
            AppComponentImpl.this.appComponent.repositoryProvider, AppComponentImpl.this.appComponent.getRitualCreator());
    /** A goal level's presenter (SkillLevelGoalPresenter), made new on each get. */
    public final Provider<SkillLevelBaseController> skillLevelControllerProvider = this::newSkillLevelGoalPresenter;

    private app.presenter.feature.SkillLevelGoalPresenter newSkillLevelGoalPresenter() {
        // The graph is read into locals once per call. Every call still builds a new presenter,
        // each with its own RitualResolver, goal screen config descriptor, link builder holder,
        // syncer and bubble dependencies. The repositories, storages and skill manager come from
        // whatever the graph's getters return.
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // RitualResolver and DravoVioSyncer wrap pieces of the same repository provider that is
        // also passed directly, so all three consult one set of repositories.
        // RitualBubbleDependencies gets its own AppDateTime, separate from every other AppDateTime
        // built in this class.
        return new app.presenter.feature.SkillLevelGoalPresenter(repositories, app.getReminderManager(), app.getRitualCreator(),
                new app.dailycheck.RitualResolver(repositories), app.skillManager(), app.userStorage,
                new app.config6.GoalScreenConfigDescriptor(app.remoteConfigStore, app.jsonConverter),
                new app.dailycheck.LinkBuilderHolder(app.mindStorage), repositories.getBookmarkRepository(), app.feature,
                app.analyticsTracker, new skilltracksync.DravoVioSyncer(repositories.getBookmarkRepository(), app.getDravoVioSyncManager()),
                repositories.getProgressRepository(), app.nowSource,
                new app.today5.RitualBubbleDependencies(repositories.getCacheRepository(), app.nowSource, new app.datetime.AppDateTime()),
                app.localizedStringsProvider.get());
    }
    /** The home tab's presenter (TodayPresenter), made new on each get. */
    public final Provider<app.home.TodayPresenter> homePresenterProvider = () -> (app.home.TodayPresenter) newHomePresenterProvider().get();

    /** Builds the home tab's presenter over the graph's pieces. */
    private app.home.HomePresenterProvider newHomePresenterProvider() {
        // Invoked once for each get of homePresenterProvider. Each home presenter therefore gets a
        // freshly built HomePresenterProvider, and with it its own set of suppliers; the result of
        // its get is cast to TodayPresenter, which throws ClassCastException if it is any other
        // type.
        AppComponent app = appComponent;
        // One sections adapter for this whole build. The ZenraTorConfigAdapter supplier returns it
        // on every get, and HomeCardSectionProvider and RitualBubbleLoader receive the same
        // instance, so all three read the today sections' config through one object.
        app.zenrator.ZenraTorConfigAdapter sections = new app.zenrator.ZenraTorConfigAdapter(app.remoteConfigStore, app.jsonConverter);
        // The explicit Provider casts give each lambda or method reference the functional type its
        // constructor parameter expects. Suppliers that return graph fields, or the shared
        // sections adapter, give back the same object on each get; the others build anew each
        // time. The tabs supplier calls mainTabsProvider, so the home tab shares this component's
        // cached tabs provider with the FAB menu, the bottom bar and MainActivity.
        return new app.home.HomePresenterProvider(new co.sylavik.shared.util.ScopedProvider<>(() -> app.repositoryProvider),
                (Provider<app.today5.TodayItemsUseCase>) this::newTodayItemsUseCase, app.notificationSchedulerProvider,
                new co.sylavik.shared.util.ScopedProvider<>(app::skillManager), new co.sylavik.shared.util.ScopedProvider<>(app::getReminderManager),
                (Provider<app.storage2.UiStorage>) () -> app.uiStorage, new co.sylavik.shared.util.ScopedProvider<>(() -> app.userStorage),
                app.feedbackReporterProvider,
                (Provider<app.language.LanguageSettingsScreen>) () -> app.deviceInfoProvider,
                (Provider<Object>) app::getDravoVioSyncManager,
                app.billingClientProvider, (Provider<app.today5.RitualStateTracker>) app::getRitualStateTracker,
                // The coaching card's and the alarm head card's "seen" flags, in the ui storage.
                (Provider<BooleanProperty>) () -> new BooleanProperty(app.uiPreferences, "coachingCardSeen", false),
                (Provider<BooleanProperty>) () -> new BooleanProperty(app.uiPreferences, "alarmHeadCardSeen", false),
                (Provider<analytics.AnalyticsTracker>) () -> app.analyticsTracker,
                (Provider<app.solnezo.notifications.SolneZoManager>) app::getSolneZoManager,
                (Provider<members2.LoadMembersUseCase>) () -> new members2.LoadMembersUseCase(
                        app.feedRepository.get(),
                        new shareconfig.ShareConfigProvider(app.remoteConfigStore, app.jsonConverter),
                        new app.solnezo.notifications.SolneZoSubscriptions(app.mindStorage), app.nowSource,
                        new cache.MediaCache(app.getPicasso()), app.repositoryProvider.getDeviceInfo(), app.userStorage),
                (Provider<app.dailycheck.RitualSyncer>) app::getRitualSyncer,
                (Provider<backup.restore.RestoreController>) app::getRestoreController,
                (Provider<app.home.PresenterHolder>) app.home.PresenterHolder::new,
                new co.sylavik.shared.util.ScopedProvider<>(() -> app.remoteConfigStore),
                (Provider<co.sylavik.shared.util.Debouncer<String>>) co.sylavik.shared.util.Debouncer::new,
                (Provider<app.dailycheck.RitualCreator>) app::getRitualCreator,
                (Provider<app.zenrator.ZenraTorConfigAdapter>) () -> sections, (Provider<tabs.TabsProvider>) this::mainTabsProvider,
                app.featureProvider, (Provider<Object>) this::getDeeplinkLauncher,
                (Provider<FeatureBinding>) () -> new FeatureBinding(app.feature, new HabitLimitChecker(app.remoteConfigStore,
                        app.userStorage, app.repositoryProvider, app.newUserSettings())),
                (Provider<app.tutorial.shape.TutorialStepHandler>) this::newTutorialStepHandler,
                (Provider<app.today5.HomeCardSectionProvider>) () -> new app.today5.HomeCardSectionProvider(app.hints, app.uiStorage, sections,
                        newItemFactory(), new script.HomeTopImageScriptExecutor(app.remoteConfigStore, app.keywordResolverProvider.get(),
                                app.ruleEngine, app.ruleContext), new app.datetime.AppDateTime(), app.nowSource),
                (Provider<app.today5.RitualBubbleBundle>) () -> new app.today5.RitualBubbleBundle(new app.today5.RitualBubbleLoader(
                        app.repositoryProvider.getAnalytics(), sections, app.nowSource, new app.circles5.TimestampHolder()), newItemFactory()),
                (Provider<app.post.PostDetailsEvents>) () -> new app.post.PostDetailsEvents(app.userAuthManager.get()),
                (Provider<app.featureprovider.FeatureGate>) () -> new app.featureprovider.FeatureGate(app.feature),
                (Provider<app.datetime.NowSource>) () -> app.nowSource,
                (Provider<co.sylavik.shared.feature.floatingasset.FloatingAssetHandler>) () ->
                        new co.sylavik.shared.feature.floatingasset.FloatingAssetHandler(app.uiStorage, app.ruleEngine, app.analyticsTracker));
    }

    /** The home tab's cards of the day, by the today sections' config. */
    private app.today5.TodayItemsUseCase newTodayItemsUseCase() {
        // Reached through the supplier that newHomePresenterProvider passes in, so every get of
        // that supplier builds a separate use case with its own item factory, sections adapter and
        // card providers.
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // One item factory serves this use case: it is passed to the use case itself and to the
        // ItemBuilder. Items made by either path come from the same factory and its editorial data
        // provider.
        home.items.ItemFactory items = newItemFactory();
        // A second sections adapter, separate from the one newHomePresenterProvider builds. Here
        // it is shared by the use case and its TodayContentKeyResolver, so both resolve today
        // content keys from one config object.
        app.zenrator.ZenraTorConfigAdapter sections = new app.zenrator.ZenraTorConfigAdapter(app.remoteConfigStore, app.jsonConverter);
        // currentDravoVioProperty is called twice, giving the live stats provider and the card
        // provider two property objects over the same stored key, so both see the same current
        // track id. The DayEndProperty is built with the same user preferences and argument as
        // every other DayEndProperty here.
        return new app.today5.TodayItemsUseCase(repositories, items, app.getRitualStateTracker(),
                new home.solnezo.SolneZoCardProvider(app.getSolneZoManager(), repositories.getBookmarkRepository(), app.feature, app.uiStorage,
                        new app.solnezo.stats.LiveDravoVioStatsProvider(currentDravoVioProperty(), app.nowSource,
                                repositories.getBookmarkRepository(), repositories.getReviewRepository(), repositories.getCacheRepository(),
                                new app.solnezo.stats.FakeSolneZoStatsProvider(app.nowSource)), currentDravoVioProperty()),
                newDailyCoachingItemFactory(),
                app.feature, app.skillManager(),
                new app.today5.RitualBubbleContext(repositories, new app.datetime.AppDateTime(), app.nowSource, app.getReminderManager(),
                        new DayEndProperty(app.userPreferences, 2), app.uiStorage, app.remoteConfigStore, app.newRitualFilter()),
                new app.today4.TodayDeps(app.remoteConfigStore, app.jsonConverter), sections, app.ruleEngine,
                new todaylist.ItemBuilder(app.getRitualStateTracker(), items),
                new app.today4.TodayPlanConfigSpec(app.remoteConfigStore, app.jsonConverter), new app.today5.TodayContentKeyResolver(sections),
                app.newItemListFilter());
    }

    /** Makes the home tab's items from rituals, habits, cards and skill levels. */
    private home.items.ItemFactory newItemFactory() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // One day end property is shared by the filter dependencies and the factory itself. It is
        // built with the same arguments as the other DayEndProperty instances in this class, so
        // they all go to the same user preferences.
        DayEndProperty dayEnd = new DayEndProperty(app.userPreferences, 2);
        // The keyword resolver is fetched once, so the factory and the welcome header script
        // executor both use the instance this get returned.
        app.keyword.KeywordResolver keywords = app.keywordResolverProvider.get();
        // newEditorialDataProvider runs anew inside every item factory. Each factory therefore
        // carries its own editorial data provider, card mapper, challenge collector and daily card
        // store, none of them shared with another factory.
        return new home.items.ItemFactory(app.feature, app.remoteConfigStore, repositories, app.newRitualFilter(),
                new app.schedule.ItemSummaryMapper(new app.datetime.AppDateTime(), repositories.getTrainingCache(), app.nowSource),
                new app.schedule.FilterDependencies(app.nowSource, app.remoteConfigStore, app.localizedStringsProvider.get(),
                        repositories.getPreferences(), dayEnd, new app.datetime.AppDateTime()),
                new app.solnezo.pairs.ConfigPair(new app.alnotra.RitualConfigValidator(),
                        new remoteconfig.RemoteConfigProvider(app.remoteConfigStore, app.jsonConverter)),
                keywords, dayEnd, new app.localization.MinutesFormatter(app.localizedStringsProvider.get()), app.getReminderManager(),
                app.skillManager(),
                newEditorialDataProvider(),
                new app.provider.SkillIconMapper(),
                new script.WelcomeHeaderScriptExecutor(app.remoteConfigStore, keywords, app.ruleEngine, app.ruleContext),
                new app.today5.RitualBubbleDependencies(repositories.getCacheRepository(), app.nowSource, new app.datetime.AppDateTime()),
                new app.datetime.AppDateTime(), app.nowSource, app.jsonConverter);
    }

    /** The editorial tab's collections: the editorial config's card collections, their cards from the stored content. */
    public editorial.EditorialDataProvider newEditorialDataProvider() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        app.config4.RemoteConfigStore config = app.remoteConfigStore;
        co.sylavik.shared.util.JsonConverter json = app.jsonConverter;
        // The challenge collector is shared by the card mapper's badge dependencies and the
        // editorial validator, so badge status and validation collect challenges from the same
        // device info. automatedChallenges, dailyCards and nextChallenge are likewise built once
        // and passed to several consumers below.
        editorial3.EditorialChallengeCollector challengeCollector = new editorial3.EditorialChallengeCollector(repositories.getDeviceInfo());
        editorial2.AutomatedSolneZoConfigStore automatedChallenges = new editorial2.AutomatedSolneZoConfigStore(config, json);
        editorial2.DailyRandomStore dailyCards = new editorial2.DailyRandomStore(app.storageFactory);
        app.solnezo.NextChallengeScheduler nextChallenge = new app.solnezo.NextChallengeScheduler(app.nowSource);
        // The card mapper is handed to the data provider, the automated card dependencies and the
        // visual collection resolver. Every path that turns editorial entries into cards therefore
        // uses one mapper with one live stats provider.
        editorial.EditorialCardMapper cards = new editorial.EditorialCardMapper(app.keywordResolverProvider.get(),
                new co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies(repositories, challengeCollector), repositories.getDeviceInfo(),
                new app.challenge5.ChallengeChecker(repositories),
                null /* RemoteConfigurationRepository: has no implementation; the mapper only holds it */,
                app.getSolneZoManager(), nextChallenge,
                new app.solnezo.stats.LiveDravoVioStatsProvider(currentDravoVioProperty(), app.nowSource,
                        repositories.getBookmarkRepository(), repositories.getReviewRepository(),
                        repositories.getCacheRepository(), new app.solnezo.stats.FakeSolneZoStatsProvider(app.nowSource)),
                app.nowSource, new app.localization.GarviDexFormatter(app.localizedStringsProvider.get()),
                new app.localization.CardLabels(app.localizedStringsProvider.get()), app.ruleEngine);
        // Shared by the automated card dependencies and the visual collection resolver, which both
        // receive the count of days since onboarding from the graph's event stats and clock
        // through this one object.
        app.language.DaysSinceOnboarding daysSinceOnboarding = new app.language.DaysSinceOnboarding(app.eventStats, app.nowSource);
        // One infographics config reader, passed to the automated card dependencies and the visual
        // collection resolver alike.
        app.infographic.DailyInfographicConfigProvider infographics = new app.infographic.DailyInfographicConfigProvider(config, json);
        // The defaults factory comes from its InstanceHolder, while every other piece here is
        // built per call. The stacked buttons source gets the graph's database, a new mapper and a
        // new thread pool holder.
        return new editorial.EditorialDataProvider(
                new editorial3.EditorialConfigProvider(config, json, new editorial3.EditorialValidator(
                        new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(config, json)),
                        automatedChallenges, challengeCollector)),
                app.keywordResolverProvider.get(), app.getSolneZoManager(), cards, editorial.EditorialDefaultsFactory.InstanceHolder.INSTANCE.get(),
                new editorial2.AutomatedCardResolver(new editorial2.CollectionOptionsMapper(dailyCards, app.nowSource),
                        new editorial2.EditorialDependencies(automatedChallenges, app.getSolneZoManager(), nextChallenge, repositories, cards,
                                dailyCards, app.nowSource, infographics, daysSinceOnboarding)),
                new editorial2.AutomatedCollectionPublisher(repositories,
                        new editorial2.VisualCollectionResolver(infographics, cards, dailyCards,
                                app.nowSource, daysSinceOnboarding),
                        new editorial.stacked.DataSourceHolder(new editorial.stacked.EditorialStackedButtonsDataSource(app.database,
                                new editorial.stacked.EditorialStackMapper(), new app.storage2.ThreadPoolHolder())), app.nowSource),
                new editorial3.EditorialConfigDependencies(config, json));
    }

    /** The home tab's cards adapter over its presenter. */
    public app.today.adapter.TodayAdapter newTodayAdapter(app.home.HomePresenter presenter) {
        AppComponent app = appComponent;
        // The LorviTro presenter passed in is a fresh one from newLorviTroPresenter; the cast
        // holds because that method constructs an app.dispatch2.LorviTroPresenter. The
        // DurationFormatter and AudioDurationProvider both take this component's activity as their
        // context.
        return new app.today.adapter.TodayAdapter(app.userStorage, app.getPicasso(), app.nowSource,
                (app.dispatch2.LorviTroPresenter) newLorviTroPresenter(),
                app.pictureChallengeProvider.get(), presenter, app.feature, app.languageManager,
                new app.animation2.DurationFormatter(activity, app.languageManager),
                new app.config4.ConfigFeedPair(app.remoteConfigStore, app.keywordResolverProvider.get()),
                null /* AudioPlayer: no builder in the graph; the config theme card holds it and plays nothing */,
                new app.audio.AudioDurationProvider(activity), app.keywordResolverProvider.get(), app.feedItemFactoryProvider.get());
    }

    /** The ritual detail screen's presenter (DrariDorPresenter), made new on each get. */
    public final Provider<HomePresenter> drariDorPresenterProvider = this::newDrariDorPresenter;
    /** The habit completion presenter (RitualSyncHandler), made new on each get. */
    public final Provider<AlneVelBase> alneVelProvider = this::newRitualSyncHandler;

    private HomePresenter newDrariDorPresenter() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // One FeatureGate is passed both to the presenter and into the FeatureBundle, so the two
        // check features through the same gate object.
        app.featureprovider.FeatureGate gate = new app.featureprovider.FeatureGate(app.feature);
        // newLordeRenPresenter builds a separate goal progress presenter for each DrariDor
        // presenter. The ResourceProvider is bound to this component's activity, and the deletion
        // policy gets its own RitualResolver over the same repositories.
        return new app.ritual5.DrariDorPresenter(repositories, app.getReminderManager(),
                new app.dailycheck.CheckInProcessor(repositories, new app.datetime.AppDateTime(), app.nowSource), app.skillManager(),
                app.getDravoVioSyncScheduler(), app.getRitualCreator(), app.userStorage, app.uiStorage, app.feature, newLordeRenPresenter(),
                app.analyticsTracker, app.onboardingCompleted, app.remoteConfigStore, "DrariDorActivity", new app.datetime.AppDateTime(),
                app.deviceInfoProvider, app.eventStats, app.nowSource,
                new app.solnezo.pairs.ConfigPair(new app.alnotra.RitualConfigValidator(), new remoteconfig.RemoteConfigProvider(app.remoteConfigStore, app.jsonConverter)),
                new resources.ResourceProvider(activity), app.newHabitFactory(), gate,
                new app.featureprovider.FeatureBundle(app.feature, new app.routine.RoutineDeletionPolicy(repositories, app.skillManager(),
                        new app.dailycheck.RitualResolver(repositories), app.feature), gate),
                new app.featureprovider.ProviderWrapper(new app.datetime.AppDateTime()));
    }

    private AlneVelBase newRitualSyncHandler() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // The handler and its RitualDataSource each receive the skill manager and analytics
        // tracker; the data source also gets its own CheckInProcessor. The premium flag is a
        // BooleanProperty over the user storage's preferences under the key premium, defaulting to
        // false when nothing is stored.
        return new app.ritual2.RitualSyncHandler(app.userStorage, app.uiStorage, app.feature, newLordeRenPresenter(), app.analyticsTracker,
                app.newRitualCongratContentManager(),
                new BooleanProperty(app.userStorage.preferences, "premium", false), app.deviceInfoProvider,
                new app.ritual2.RitualDataSource(repositories, app.getReminderManager(),
                        new app.dailycheck.CheckInProcessor(repositories, new app.datetime.AppDateTime(), app.nowSource), app.skillManager(),
                        app.notificationSchedulerProvider.get(), app.getDravoVioSyncScheduler(), app.analyticsTracker, new app.datetime.AppDateTime()),
                app.skillManager(),
                app.newSyncDravoVioUseCase(),
                repositories, new app.datetime.AppDateTime());
    }

    /** A goal's progress messages, over the current skill track; kept in the ui storage while no view shows them. */
    private app.skill.goal.LordeRenPresenter newLordeRenPresenter() {
        AppComponent app = appComponent;
        // Each call reads currentDravoVioProperty twice, once for the presenter and once inside
        // its live stats provider. Both property objects point at the same stored key, so the goal
        // messages and the stats follow one track id.
        return new app.skill.goal.LordeRenProgressPresenter(new app.lorderen.dao.LordeRenProgressDao(app.remoteConfigStore, app.jsonConverter),
                new app.lorderen.dao.ChallengeGoalProgressDao(app.remoteConfigStore, app.jsonConverter), app.userStorage, app.uiPreferences,
                app.skillManager(), app.repositoryProvider, currentDravoVioProperty(),
                new app.solnezo.stats.LiveDravoVioStatsProvider(currentDravoVioProperty(), app.nowSource,
                        app.repositoryProvider.getBookmarkRepository(), app.repositoryProvider.getReviewRepository(),
                        app.repositoryProvider.getCacheRepository(), new app.solnezo.stats.FakeSolneZoStatsProvider(app.nowSource)),
                app.jsonConverter, app.onboardingCompleted, app.pictureChallengeProvider.get(), app.languageManager);
    }
    /** The ritual screens' sounds, played while the ritual sound setting is on. */
    public final Provider<SoundPlaybackController> soundManagerProvider =
            () -> new SoundPlaybackController(AppComponentImpl.this.activity, AppComponentImpl.this.appComponent.booleanPropertyProvider.get());
    /** A screen's habit completion view, on the completion presenter and the ritual sounds. */
    public final Provider<CompleteHabitView> completeHabitViewProvider =
            () -> new CompleteHabitView(alneVelProvider.get(), soundManagerProvider.get(), AppComponentImpl.this.appComponent.getPicasso());
    /** The circle create/edit form's presenter, made new on each get. */
    public final Provider<app.circle.setup.AbstractCoverDescriptionPresenter> coverDescriptionPresenterProvider = this::newCreateCirclePresenter;
    /** A circle feed's presenter, made new on each get. */
    public final Provider<app.tortano.AbstractTortaNoPresenter> tortaNoPresenterProvider = this::newTortaNoPresenter;
    /** The circles tab's feed of the joined circles' posts, made new on each get. */
    public final Provider<app.tortano.AggregatedFeedPresenterBase> aggregatedFeedPresenterProvider = this::newAggregatedFeedPresenter;
    /** The circles tab's top bar (the joined circles) and setup card, made new on each get. */
    public final Provider<app.tortano.AbstractTortaNoLoader> myCirclesPresenterProvider = () -> new app.tortano.TortaNoLoader(
            AppComponentImpl.this.appComponent.repositoryProvider.getMediaRepository(), AppComponentImpl.this.appComponent.joinedCirclesStorage,
            new onboarding.OnboardingStore(AppComponentImpl.this.appComponent.storageFactory),
            new app.circle.CircleCreateValueConfigProvider(AppComponentImpl.this.appComponent.remoteConfigStore, AppComponentImpl.this.appComponent.jsonConverter),
            AppComponentImpl.this.appComponent.remoteConfigStore, AppComponentImpl.this.appComponent.feature);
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
    /** The challenge screens' presenter: the one the challenge activity (AlnoTraActivity) holds, for its step fragments. */
    public final Provider<app.challenge6.ChallengePresenter> challengePresenterProvider = () -> ((AlnoTraActivity) AppComponentImpl.this.activity).presenter;
    /** The onboarding loading screen's runtime info: the one its activity holds. */
    public final Provider<app.onboarding2.RuntimeInfoHolder> runtimeInfoHolderProvider =
            () -> new app.onboarding2.RuntimeInfoHolder(onboardingActivity().onboardingLifecycle);
    /** The training screen's presenter, with the training's download. */
    public final Provider<presenter.TrainingPresenter> trainingPresenterProvider = this::newTrainingPresenter;
    /** The track completion screen's presenter: one skill track looked up by id; made new on each call. */
    public final Provider<app.presenter.AbstractContentPresenter> basePresenterProvider = this::contentPresenter;

    /** Posts' attachments resolved to the challenges, trainings and coachings they name; made new on each call. */
    private app.feed4.PostAttachmentResolver newPostAttachmentResolver() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // A new resolver per call. newCircleFeedRouter and newPostDetailsPresenter each build
        // their own, and newFeedPresenter's stage factory calls this method through a method
        // reference every time it takes a resolver from that supplier.
        return new app.feed4.PostAttachmentResolver(appComponent.postModelFactory.get(), new app.feed4.AttachmentResolver(
                appComponent.getSolneZoManager(), new app.feed4.AttachmentInfoMapper(repositories.getBookmarkRepository(),
                repositories.getTrainingRepositoryLegacy(), repositories.getRemoteConfig(),
                new app.localization.CardLabels(appComponent.localizedStringsProvider.get()))));
    }

    /** A circle feed's router: the feed's stages by the sorting config's type; made new on each call. */
    private co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter newCircleFeedRouter() {
        // Built once per router. The factory's supplier returns it and it is also fed to every
        // PostScorer, so the router's stages and its scoring read one sorting config.
        app.tortano.TortaNoSortingConfigStore sortingConfig =
                new app.tortano.TortaNoSortingConfigStore(appComponent.remoteConfigStore, appComponent.jsonConverter);
        // Resolved once and returned by the factory's supplier on every get, so all stages of this
        // router share a single attachment resolver.
        app.feed4.PostAttachmentResolver attachmentResolver = newPostAttachmentResolver();
        // The factory's product is cast to TortaNoRouter, which throws ClassCastException if it is
        // any other type. The scorer stage supplier builds a new PostScorer and the list mapper
        // supplier a new PostListMapper on each get.
        return (co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter)
                new app.circles.feed2.TortaNoFactory(() -> sortingConfig, () -> attachmentResolver,
                        new app.feedsections.SectionedFeedProcessorProvider(() -> appComponent.nowSource),
                        new app.feed4.ScoredFeedStageProvider(() -> new app.feed4.PostScorer(sortingConfig, appComponent.nowSource)),
                        () -> new app.feed4.PostListMapper(appComponent.postModelFactory.get(), appComponent.userStorage)).get();
    }

    private app.tortano.AbstractTortaNoPresenter newTortaNoPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        app.circles.data.CircleRepository circles = repositories.getMediaRepository();
        // A new router per presenter, with its own sorting config and attachment resolver from
        // newCircleFeedRouter.
        co.sylavik.shared.feature.circles.mvp.feed.TortaNoRouter router = newCircleFeedRouter();
        // One topic subscriptions object is passed both to the sync dependencies and to the
        // presenter, so joins and the topic sync work on the same subscriptions. It carries its
        // own OnboardingStore and a new FirebaseTopicManager.
        app.circles2.CircleTopicSubscriptions topics = new app.circles2.CircleTopicSubscriptions(appComponent.joinedCirclesStorage,
                new app.auth.FirebaseTopicManager(), new onboarding.OnboardingStore(appComponent.storageFactory));
        // The join input factory and the JoinCircleHolder share the factory's joinUseCase field,
        // so the presenter joins circles through one use case whichever of the two paths it takes.
        app.circles2.JoinCircleInputFactory joinInputFactory = newJoinCircleInputFactory();
        // OnboardingStore is built twice over the same storage factory, once inside the topic
        // subscriptions and once for the presenter itself. The rule-driven content manager
        // resolves screens with the graph's keyword resolver.
        return new app.tortano.TortaNoPresenter(appComponent.feedRepository.get(), appComponent.analyticsTracker, circles,
                repositories.getAnalytics(), joinInputFactory, new app.circles2.JoinCircleHolder(joinInputFactory.joinUseCase), router,
                new app.circles3.TorsaBexWizardLoader(appComponent.userStorage, appComponent.uiStorage, circles, repositories.getAnalytics(),
                        new app.circles3.TorsaBexWizardFlowProvider(new app.torsabex.TorsaBexWizardConfigDescriptor(appComponent.remoteConfigStore,
                                appComponent.jsonConverter), appComponent.circleMapper.get())),
                new app.circles2.CircleTopicsSyncDependencies(appComponent.joinedCirclesStorage, circles, topics, appComponent.analyticsTracker),
                new onboarding.OnboardingStore(appComponent.storageFactory), appComponent.joinedCirclesStorage, topics,
                appComponent.userAuthManager.get(), appComponent.postModelFactory.get(), appComponent.feature,
                new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())),
                appComponent.nowSource, new app.circles.config.CircleListConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.userStorage);
    }

    /** The circles tab's feed: the joined circles' posts through the paged feeds, staged as a circle feed's. */
    private app.tortano.AggregatedFeedPresenterBase newAggregatedFeedPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // Unlike newTortaNoPresenter, this builds its CircleTopicSubscriptions inline, for the
        // topic dependencies only. The router is another new one from newCircleFeedRouter, and the
        // deeplink launcher is bound to this component's activity.
        return new app.tortano.AggregatedFeedPresenter(appComponent.feedRepository.get(), appComponent.analyticsTracker,
                repositories.getMediaRepository(), repositories.getAnalytics(), appComponent.joinedCirclesStorage, newCircleFeedRouter(), getDeeplinkLauncher(),
                appComponent.userAuthManager.get(), appComponent.postModelFactory.get(),
                new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())),
                appComponent.nowSource, appComponent.feature, new app.circles.config.CircleListConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
                new app.circles2.CircleTopicsDependencies(appComponent.joinedCirclesStorage, new app.circles2.CircleTopicSubscriptions(appComponent.joinedCirclesStorage,
                        new app.auth.FirebaseTopicManager(), new onboarding.OnboardingStore(appComponent.storageFactory)), repositories.getAnalytics()));
    }

    /** The discussion tab's feed presenter: the current skill track's live challenge feed, its posts, members and progress. */
    private feed2.FeedPresenterBase newFeedPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The post feed stages come from a factory given three suppliers, each building on every
        // get: a new attachment resolver, a moderator post pinner over the feature flags, or a
        // list mapper. The factory's product is cast to FeedStage.
        app.feed4.FeedStage stages = (app.feed4.FeedStage) new app.backend.PostFeedProcessorFactory(this::newPostAttachmentResolver,
                () -> new app.feed4.ModeratorPostPinner(appComponent.feature),
                () -> new app.feed4.PostListMapper(appComponent.postModelFactory.get(), appComponent.userStorage)).get();
        // currentDravoVioRepository and the live stats provider each build their own property over
        // the current track key, so the feed, its category and its stats all follow the same
        // stored id. LoadMembersUseCase is built with the same pieces as
        // newHomePresenterProvider's members supplier.
        return new feed2.FeedPresenter(appComponent.feedRepository.get(), currentDravoVioRepository(), appComponent.getSolneZoManager(),
                appComponent.analyticsTracker, stages, appComponent.profilePictureStoreProvider.get(),
                new app.solnezo.stats.LiveDravoVioStatsProvider(currentDravoVioProperty(), appComponent.nowSource, repositories.getBookmarkRepository(),
                        repositories.getReviewRepository(), repositories.getCacheRepository(), new app.solnezo.stats.FakeSolneZoStatsProvider(appComponent.nowSource)),
                new members2.LoadMembersUseCase(appComponent.feedRepository.get(),
                        new shareconfig.ShareConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage), appComponent.nowSource,
                        new cache.MediaCache(appComponent.getPicasso()), repositories.getDeviceInfo(), appComponent.userStorage),
                appComponent.userAuthManager.get(), appComponent.postModelFactory.get(),
                new app.challenge3.ChallengesConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter), appComponent.nowSource,
                appComponent.userStorage);
    }

    /** Share data for a share request: the share config for its key, with the stored content it names. */
    private app.share.ShareDataGenerator newShareDataGenerator() {
        // Each generator gets its own share link builder from newShareLinkBuilder. The share
        // processor factory gets the picture challenge provider, keyword resolver and user storage
        // for turning a share config into share content.
        return new app.share.ShareDataGenerator(new config.ShareConfigRepository(appComponent.remoteConfigStore, appComponent.jsonConverter),
                newShareLinkBuilder(), appComponent.repositoryProvider, appComponent.skillManager(), appComponent.getSolneZoManager(),
                new co.sylavik.shared.mvp.deeplink.share.ShareProcessorFactory(new co.sylavik.shared.mvp.deeplink.share.ShareContentGeneratorFactory(
                        appComponent.pictureChallengeProvider.get(), appComponent.keywordResolverProvider.get(), appComponent.userStorage)),
                appComponent.languageManager);
    }

    /** Share links (dynamic links) and their images, downloaded into the file storage. */
    private app.dailycheck.ShareLinkBuilder newShareLinkBuilder() {
        // The handler manager and its download API both use the graph's file storage, and
        // downloads go over the graph's OkHttp client. A new builder is made per call.
        return new co.sylavik.app.deeplink.DeepLinkHandlerManagerImpl(appComponent.fileStorage,
                new app.remote.DownloadApiImpl(appComponent.fileStorage, appComponent.okHttpClient));
    }

    /** Share links tagged with the UTM values and the sharing user's id. */
    private app.deeplink.share.ShareUrlGenerator newShareUrlGenerator() {
        // Calls newShareLinkBuilder again, so the URL generator has a link builder of its own,
        // separate from the data generator's. The landing page link generator encodes with a new
        // Base64Encoder over the user storage.
        return new app.deeplink.share.ShareUrlGenerator(appComponent.accountBackupApi, appComponent.userStorage, newShareLinkBuilder(),
                new co.sylavik.app.deeplink.share.ShareTrackerLinkGeneratorImp(appComponent.userStorage),
                new co.sylavik.shared.mvp.deeplink.share.LandingPageLinkGenerator(appComponent.userStorage, new app.util.support.Base64Encoder()),
                appComponent.deviceInfoProvider, appComponent.keywordResolverProvider.get(), appComponent.profilePictureStoreProvider.get());
    }

    /** Share links shortened by the backend's shortener function. */
    private app.share3.ShareLinkShortener newShareLinkShortener(app.share.ShareDataGenerator shareDataGenerator) {
        // mobileApi.create builds a functions service client on each call of this method. The
        // shortener wraps whichever generator it is given.
        return new app.share3.ShareLinkShortener(shareDataGenerator,
                new app.remote.UrlShortenerDataSource(appComponent.mobileApi.create(FunctionsService.class)));
    }

    /** The share screens' presenter over the share options and share configs of the remote config. */
    private SharePresenter newGenericSharePresenter() {
        // One generator is shared by the presenter and its shortener, so a share's data and its
        // shortened link come from the same generator. newShareLinkBuilder and
        // newShareUrlGenerator still build link builders of their own.
        app.share.ShareDataGenerator shareDataGenerator = newShareDataGenerator();
        return new app.share2.GenericSharePresenter(new app.challenge.ChallengeSource(appComponent.remoteConfigStore, appComponent.jsonConverter),
                new config.ShareConfigRepository(appComponent.remoteConfigStore, appComponent.jsonConverter), shareDataGenerator,
                newShareLinkBuilder(), appComponent.analyticsTracker, newShareUrlGenerator(), appComponent.getSolneZoManager(),
                appComponent.userStorage, newShareLinkShortener(shareDataGenerator));
    }

    private app.callbacks3.CreatePostPresenter newCreatePostPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The category is the current skill track's challenge, as the community tab reads it.
        app.wiring2.CategoryRepository categories = new app.wiring2.CategoryRepository(new app.storage2.StringProperty(appComponent.mindStorage,
                ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null), repositories.getBookmarkRepository());
        // One profile picture store, fetched once, is shared by the presenter and the composer
        // data loader.
        app.profile.ProfilePictureStore profilePictures = appComponent.profilePictureStoreProvider.get();
        // The categories repository goes to both the presenter and its ScreenDependencies, so the
        // post's category and the screen agree on the current track. The FeedBundle builds its own
        // AttachmentResolver inline, the same way newPostAttachmentResolver does but without the
        // PostAttachmentResolver around it.
        return new app.callbacks3.CreatePostPresenter(repositories.getMediaRepository(), categories, profilePictures,
                new app.circles.config2.CirclesCreatePostConfig(appComponent.remoteConfigStore, appComponent.jsonConverter), newRitualLoader(),
                new app.wiring2.ScreenDependencies(appComponent.feedRepository.get(), appComponent.analyticsTracker, categories,
                        appComponent.getSolneZoManager()),
                new app.feed2.ComposerDataLoader(new app.feed2.PostComposerConfig(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        appComponent.userStorage, profilePictures),
                appComponent.userAuthManager.get(), appComponent.remoteConfigStore, appComponent.analyticsTracker,
                appComponent.keywordResolverProvider.get(), appComponent.getSolneZoManager(),
                new app.callbacks3.PresenterDependencies(appComponent.nowSource, appComponent.userStorage,
                        new onboarding.OnboardingStore(appComponent.storageFactory),
                        new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage)),
                new paging.LinkPreview(new app.deeplink.AppLinkSource()),
                new app.feed2.FeedBundle(appComponent.feedApi.get(), new app.feed4.AttachmentResolver(appComponent.getSolneZoManager(),
                        new app.feed4.AttachmentInfoMapper(repositories.getBookmarkRepository(), repositories.getTrainingRepositoryLegacy(),
                                repositories.getRemoteConfig(), new app.localization.CardLabels(appComponent.localizedStringsProvider.get())))),
                new app.theme.HexColorProvider());
    }

    private app.post.PostDetailsPresenter newPostDetailsPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The category is the current skill track's challenge, as the community tab reads it.
        app.storage2.StringProperty currentDravoVio =
                new app.storage2.StringProperty(appComponent.mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null);
        // The category repository is built from the same stored key as the composer's.
        // PostDetailsEvents takes a second get of the user auth manager, next to the one passed to
        // the presenter directly.
        return new app.post.PostDetailsPresenterImpl(appComponent.feedRepository.get(), appComponent.userStorage,
                new app.wiring2.CategoryRepository(currentDravoVio, repositories.getBookmarkRepository()), appComponent.analyticsTracker,
                appComponent.profilePictureStoreProvider.get(), appComponent.getSolneZoManager(),
                newPostAttachmentResolver(),
                repositories.getMediaRepository(), repositories.getAnalytics(), appComponent.userAuthManager.get(), appComponent.nowSource,
                appComponent.postModelFactory.get(), appComponent.feature, new app.post.PostDetailsEvents(appComponent.userAuthManager.get()));
    }

    private app.presenter.AbstractContentPresenter contentPresenter() {
        // The presenter receives only the bookmark repository, and each call of
        // basePresenterProvider builds a new one.
        return new app.presenter.ContentPresenter(appComponent.repositoryProvider.getBookmarkRepository());
    }

    /**
     * Casts the component's activity, so a ClassCastException follows if this component was built
     * around any other activity. The onboarding providers that call it therefore work only for an
     * OnBoardingActivity.
     */
    private OnBoardingActivity onboardingActivity() {
        return (OnBoardingActivity) activity;
    }

    private OnboardingPresenter onboardingPresenter() {
        // Returns the presenter field as it stands when called. A get before
        // injectOnBoardingActivity has stored OnboardingPresenter2 sees the field's earlier value
        // instead.
        return onboardingActivity().presenter;
    }

    /**
     * Returns a Provider that builds nothing and fails on use: each get throws
     * IllegalStateException. For example notBuilt("X") gives a provider whose get throws with the
     * message "X is not in the application graph yet".
     */
    private static <T> Provider<T> notBuilt(String what) {
        // Making the provider throws nothing; only each call of get throws, so a field holding
        // such a provider fails only when some screen asks it.
        return () -> {
            throw new IllegalStateException(what + " is not in the application graph yet");
        };
    }

    /**
     * Stores the graph and the activity, then copies three of the graph's providers. Every other
     * field was already set by its initializer before this body ran, and its lambda reads
     * appComponent only when called.
     */
    public AppComponentImpl(AppComponent appComponent, BaseActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        picassoProvider = appComponent.picassoProvider;
        userStorageProvider = appComponent.userStorageProvider;
        analyticsTrackerProvider = appComponent.analyticsTrackerProvider;
    }

    private BaseStatsPresenter newStatsPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // DayEndProperty is built twice with the same arguments, once inside
        // ReminderMessageProvider and once for the presenter, so both go to one stored setting.
        // The DailyChallengeCalculator, the reminder message provider and the stats use case each
        // get their own AppDateTime.
        return new ritual.RitualStatsPresenter(repositories, appComponent.feature, appComponent.getReminderManager(),
                appComponent.onboardingCompleted,
                new app.schedule3.DailyChallengeCalculator(repositories, new app.datetime.AppDateTime()), new app.datetime.AppDateTime(),
                new app.dailycheck.ReminderMessageProvider(repositories.getEventRepository(), repositories.getPreferences(),
                        appComponent.newNotificationContentManager(), new app.factories.UnsupportedLocalizationProvider(),
                        appComponent.getReminderManager(), new DayEndProperty(appComponent.userPreferences, 2), new app.datetime.AppDateTime()),
                new DayEndProperty(appComponent.userPreferences, 2),
                new ritual.GetRitualStatsUseCase(repositories, new app.datetime.AppDateTime(), appComponent.nowSource),
                appComponent.nowSource, new app.datetime.AppDateTime());
    }

    private TabRepositoryBase newTabRepository() {
        // Each get of tabRepositoryProvider builds a new TabRepository over the repository
        // provider's event repository and training mapper.
        return new TabRepository(appComponent.repositoryProvider.getEventRepository(),
                appComponent.repositoryProvider.getTrainingMapper());
    }

    private SkillLevelController newSkillLevelController() {
        // Takes the reminder manager and notification scheduler through the graph's providers,
        // read at each call. Each get builds a new controller over the review repository, the
        // skill manager and the preferences.
        return new SkillLevelController(appComponent.repositoryProvider.getReviewRepository(), appComponent.skillManager(),
                appComponent.reminderManagerProvider.get(), appComponent.notificationSchedulerProvider.get(),
                appComponent.repositoryProvider.getPreferences());
    }

    private ProfilePresenter newProfilePresenter() {
        // Each get builds a new profile presenter over the graph's profile picture store, account
        // backup API, user storage, auth manager and feature flags.
        return new ProfilePresenterImpl(appComponent.profilePictureStoreProvider.get(), appComponent.accountBackupApi,
                appComponent.userStorage, appComponent.userAuthManager.get(), appComponent.feature);
    }

    private BatteryOptimizationReminderGuard newBatteryOptimizationGuard() {
        // The guard is bound to this component's activity and the graph's reminder manager.
        // injectEditRitualActivity takes one through provideBatteryOptimizationProvider.
        return new BatteryOptimizationReminderGuard(activity, appComponent.reminderManagerProvider.get());
    }

    /** The ritual settings screen's presenter: the ritual, its alarms and their changes. Made new on each get. */
    public final Provider<app.ritual4.BaseAlneVel> ritualSettingsPresenterProvider = this::newRitualSettingsPresenter;

    private app.ritual4.BaseAlneVel newRitualSettingsPresenter() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // The deletion policy gets its own RitualResolver over the same repositories.
        // ContentRepository wraps the graph's database directly, next to the event repository and
        // preferences taken from the repository provider.
        return new app.ritual4.HabitsInteractor(repositories.getEventRepository(), repositories.getPreferences(),
                app.getReminderManager(), new app.dailycheck.CheckInProcessor(repositories, new app.datetime.AppDateTime(), app.nowSource),
                app.notificationSchedulerProvider.get(), new app.repository.ContentRepository(app.database), app.userStorage,
                app.feature, app.getBillingClient(), app.analyticsTracker, app.getRitualCreator(),
                new app.routine.RoutineDeletionPolicy(repositories, app.skillManager(),
                        new app.dailycheck.RitualResolver(repositories), app.feature));
    }

    /** The training screen's presenter: the training and its steps from the database, its files downloaded. */
    private presenter.TrainingPresenter newTrainingPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        app.repository.TrainingRepository2 trainings = repositories.getTrainingRepositoryLegacy();
        // The graph builds a separate download manager for each presenter, so two training screens
        // never share one download manager instance.
        app.download.TrainingDownloadManager downloads = appComponent.newTrainingDownloadManager();
        return new presenter.TrainingPresenter(trainings, repositories.getTrainingStepRepository(), downloads, appComponent.userStorage);
    }

    private LorviTroPresenterBase newLorviTroPresenter() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // the player's input holder keeps the session it plays, and is its session store
        app.belmeza.LorviTroInputHolder inputHolder = new app.belmeza.LorviTroInputHolder(app.nowSource);
        // The same inputHolder is passed to the presenter and again inside LorviTroDependencies.
        // The journal prompt config takes three separate gets of the keyword resolver, and the
        // presenter has its own goal progress presenter and daily coaching item factory.
        return new app.dispatch2.LorviTroPresenter(repositories, app.getReminderManager(),
                new app.dailycheck.CheckInProcessor(repositories, new app.datetime.AppDateTime(), app.nowSource), app.skillManager(),
                app.notificationSchedulerProvider.get(), app.uiStorage, app.getDravoVioSyncScheduler(), app.feature, app.getLordeRenFinder(),
                newLordeRenPresenter(),
                new app.feed.factory.CardFinder(new app.challenge3.ChallengesConfigProvider(app.remoteConfigStore, app.jsonConverter)),
                app.newRitualCongratContentManager(), app.nowSource, app.analyticsTracker, app.onboardingCompleted,
                app.deviceInfoProvider,
                newDailyCoachingItemFactory(),
                new app.datetime.AppDateTime(), new app.ritual.PromptCache(), new ritualmapper.RitualItemsMapper(),
                inputHolder, app.newRitualFilter(),
                new app.journal.JournalPromptConfig(app.feature, app.nowSource,
                        new app.journal.content.WriteInJournalPromptProvider(app.remoteConfigStore, app.ruleEngine, app.ruleContext,
                                app.keywordResolverProvider.get()),
                        new app.journal.content.NoteContentProvider(app.remoteConfigStore, app.ruleEngine, app.ruleContext,
                                app.keywordResolverProvider.get()), app.keywordResolverProvider.get()),
                new app.belmeza.LorviTroDependencies(inputHolder,
                        app.transportBackendProvider.get()));
    }

    private ritual2.AlneVel newRitualAlarmPresenter() {
        // Delegates to the graph, so the alarm screens get whatever presenter AppComponent builds.
        // ritualAlarmPresenterProvider calls this on each get, and both alarm activities take
        // theirs through that provider.
        return appComponent.newRitualAlarmPresenter();
    }

    private SyncScheduler newSyncScheduler() {
        // A RemoteSyncScheduler over the repository provider, new for each get of
        // syncSchedulerProvider.
        return new RemoteSyncScheduler(appComponent.repositoryProvider);
    }

    private ShareMediaProvider newShareMediaProvider() {
        // Bound to this component's activity. The deep link handler is given this method itself,
        // so each of its calls builds a new provider; injectGenericShareActivity builds its own
        // over its target instead.
        return new ShareMediaProvider(activity);
    }

    /**
     * Fills the fields every screen shares. Each activity inject method here calls it as its first
     * step, before it sets that screen's own fields.
     */
    private void injectBaseActivity(BaseActivity target) {
        // The context injected is this component's activity, not target; the two are the same
        // object whenever the component injects the activity it was made for.
        BaseActivityMembersInjector.injectActivityContext(target, activity);
        // A new ad provider and, two lines down, a new QA manager per injection. The analytics
        // tracker, restore controller and support navigator come from the graph.
        BaseActivityMembersInjector.injectAdProvider(target, new AdProvider());
        BaseActivityMembersInjector.injectAnalytics(target, appComponent.analyticsTracker);
        BaseActivityMembersInjector.injectQaManager(target, new QaManager());
        BaseActivityMembersInjector.injectBackupRestoreUseCase(target, appComponent.getRestoreController());
        BaseActivityMembersInjector.injectSupportNavigator(target, appComponent.supportNavigator());
    }

    /** The activity's deeplink launcher, made new on each get. */
    @Override
    public AndroidDeeplinkLauncher getDeeplinkLauncher() {
        // Each call asks the graph's factory provider for a factory and creates a launcher for
        // this component's activity. A caller that stores the result keeps one launcher, while
        // each further call yields another.
        return appComponent.deeplinkLauncherFactoryProvider.get().create(activity);
    }

    @Override
    public VideoPlayerComponent createVideoComponent(MultiTypeHandler multiTypeHandler) {
        // The video component is built over the graph and this screen component.
        return new VideoPlayerComponent(appComponent, this);
    }

    @Override
    public void injectHfComponent(TopNavigationPresenter present) {
        // Fields are set directly: the graph's clock goes into the field named analytics, and the
        // user storage into sessionTracker.
        present.analytics = appComponent.nowSource;
        present.feature = appComponent.feature;
        present.sessionTracker = appComponent.userStorage;
        // The button store and the tab container are new for each injection, and both are bound to
        // this component's activity.
        present.buttonStore = new app.tabs.ButtonStore(activity);
        present.tabContainer = new app.tabs.TabContainer(activity);
        // A new top bar presenter, with its own notification repository and secondary tab
        // resolver, each time this is injected.
        present.tabsPresenter = newTopBarPresenter();
        // titleProvider gets the cached tab fragment factory, the same object injectHfFragment
        // gives the bottom bar as tabFragmentFactory.
        present.titleProvider = mainTabFragmentFactory();
    }

    // The main screen's tabs: one tab look, one selection and one tabs source for its activity,
    // shared by the top bar, the bottom bar and the home tab.
    private app.tabs.TabFragmentFactory tabFragmentFactory;
    /**
     * Created on the first call of mainTabsSelectionManager and kept for the life of this
     * component.
     */
    private app.tabs.TabsSelectionManager tabsSelectionManager;
    /**
     * Created on the first call of mainTabsProvider. The home tab's supplier, the FAB presenter,
     * the bottom bar's tabs presenter and MainActivity's presenter then all receive this one
     * instance.
     */
    private tabs.TabsProvider tabsProvider;

    private app.tabs.TabFragmentFactory mainTabFragmentFactory() {
        // The first call creates the factory; every later call on this component returns that same
        // instance. The top navigation and the bottom bar therefore share it.
        if (tabFragmentFactory == null) {
            tabFragmentFactory = new app.tabs.TabFragmentFactory();
        }
        return tabFragmentFactory;
    }

    private app.tabs.TabsSelectionManager mainTabsSelectionManager() {
        // As with the tab fragment factory: created on first use, then returned unchanged, so the
        // bottom bar always gets the same selection manager.
        if (tabsSelectionManager == null) {
            tabsSelectionManager = new app.tabs.TabsSelectionManager();
        }
        return tabsSelectionManager;
    }

    /** The current skill track's id, kept in the default storage under "SkillManager.currentDravoVio". */
    private app.storage2.StringProperty currentDravoVioProperty() {
        // A new property object on every call, always over the same key in the default storage
        // with null as its default. All copies therefore go to one stored id.
        return new app.storage2.StringProperty(appComponent.mindStorage, ScopedStorage.scopedKey("SkillManager", "currentDravoVio"), null);
    }

    /** The current skill track, looked up by the stored id. */
    private app.wiring2.CategoryRepository currentDravoVioRepository() {
        // New per call. Callers such as the feed presenter, the tab context and the secondary tab
        // resolver each hold their own repository, all over the same stored key and bookmark
        // repository.
        return new app.wiring2.CategoryRepository(currentDravoVioProperty(), appComponent.repositoryProvider.getBookmarkRepository());
    }

    /** Section to tab mapping by the features, the live challenge and the circles. */
    private co.sylavik.shared.mvp.tabs.domain.model.TabMapper newTabMapper() {
        // New per call. The top bar, the tabs presenter and the tab sources each get separate
        // mappers over the same feature flags, live challenge manager and circle repository.
        return new co.sylavik.shared.mvp.tabs.domain.model.TabMapper(appComponent.feature, appComponent.getSolneZoManager(),
                appComponent.repositoryProvider.getMediaRepository());
    }

    /** The secondary tabs of the primary ones, while the "secondary_tabs" feature is on. */
    private tabs2.SecondaryTabResolver newSecondaryTabResolver() {
        // Each call builds its own mapper and track repository. The cached tabs provider and the
        // top bar presenter therefore hold two separate resolvers.
        return new tabs2.SecondaryTabResolver(appComponent.feature, new co.sylavik.shared.mvp.tabs.domain.model.TabDependencies(
                new app.tabs2.TabDeps(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.onboardingCompleted, currentDravoVioRepository(), newTabMapper()));
    }

    /** The main screen's tabs: the configured tab order, resolved for the current skill track. */
    private tabs.TabsProvider mainTabsProvider() {
        // Built once per component, on the first call, then reused. The home tab, the FAB menu,
        // the bottom bar and MainActivity's presenter all see the same tabs provider.
        if (tabsProvider == null) {
            // One secondary tab resolver is passed both into the tab group config and to the
            // provider itself, so both resolve secondary tabs through the same object.
            tabs2.SecondaryTabResolver secondaryTabs = newSecondaryTabResolver();
            // currentDravoVioProperty is called twice, once for the provider and once for the
            // group config; both properties go to the same stored track id.
            tabsProvider = new tabs.TabsProviderImpl(appComponent.remoteConfigStore, currentDravoVioProperty(),
                    new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage),
                    new tabs2.TabGroupConfig(new app.session.holder.ServiceHolder(appComponent.remoteConfigStore), currentDravoVioProperty(),
                            appComponent.repositoryProvider.getBookmarkRepository(), newTabMapper(), secondaryTabs),
                    appComponent.joinedCirclesStorage, appComponent.userAuthManager.get(), secondaryTabs);
        }
        return tabsProvider;
    }

    /** The notification feed over its backend service, with its last refresh in the default storage. */
    private app.notification.feed.CyvoNiaRepository newCyvoNiaRepository() {
        // New per call, with a backend service client made through mobileApi. The top bar and the
        // notification feed screen each own a separate repository and cache.
        return new app.notification.feed.CyvoNiaRepository(
                new notificationcache.NotificationCache(appComponent.mobileApi.create(
                        co.sylavik.app.ui.screen.notification.feed.network.CyvoNiaBackendService.class)),
                new app.notification.feed.NotificationMapper(), appComponent.mindStorage, appComponent.nowSource);
    }

    /** The top bar's presenter: its buttons from the top bar config, the notification feed's unread count. */
    private app.tabs4.TopBarPresenter newTopBarPresenter() {
        // The notification repository is made here and wrapped by CyvoNiaPresenter for the top
        // bar. The top bar gets its own secondary tab resolver, separate from the cached tabs
        // provider's.
        app.notification.feed.CyvoNiaRepository notifications = newCyvoNiaRepository();
        return new app.tabs4.TopBarPresenterImpl(
                new app.tabs4.TabsConfig(newTabMapper(), new app.dailycheck.SkillDeps(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        appComponent.feature, appComponent.userStorage, appComponent.userAuthManager.get()),
                appComponent.remoteConfigStore, appComponent.feature,
                new app.schedule3.DailyChallengeCalculator(appComponent.repositoryProvider, new app.datetime.AppDateTime()),
                appComponent.eventStats, appComponent.repositoryProvider, appComponent.analyticsTracker,
                new DayEndProperty(appComponent.userPreferences, 2), appComponent.nowSource,
                appComponent.onboardingCompleted,
                new app.notifications.CyvoNiaPresenter(notifications), newSecondaryTabResolver());
    }

    /** The bottom bar's presenter: the tabs, their icons, titles, badges and tooltips. */
    private app.tabs.navigation.TabsPresenterBase newTabsPresenter() {
        app.config4.RemoteConfigStore config = appComponent.remoteConfigStore;
        co.sylavik.shared.util.JsonConverter json = appComponent.jsonConverter;
        // One badge config, shared by the discussion tab's badge, the editorial badge status, the
        // generic badge dependencies and the presenter itself.
        co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition badgeConfig =
                new co.sylavik.shared.mvp.tabs.badge.TabBadgeConfigDefinition(config, json);
        // Shared by the editorial validator and the editorial badge dependencies, so both collect
        // challenges from the same device info.
        editorial3.EditorialChallengeCollector challengeCollector =
                new editorial3.EditorialChallengeCollector(appComponent.repositoryProvider.getDeviceInfo());
        // The registry is given three badge sources: the discussion tab's, the editorial badge
        // status, and the generic badge dependencies built over the ui storage, badge config,
        // clock, rule engine and remote config.
        co.sylavik.shared.mvp.tabs.badge.DefaultBadgeProviderRegistry badges = new co.sylavik.shared.mvp.tabs.badge.DefaultBadgeProviderRegistry(
                new app.tabs3.DiscussionTab(config, appComponent.uiStorage, appComponent.nowSource,
                        appComponent.feedRepository.get(),
                        appComponent.getSolneZoManager(), badgeConfig, appComponent.ruleEngine),
                new co.sylavik.shared.mvp.tabs.badge.EditorialBadgeStatusProvider(appComponent.repositoryProvider, config,
                        new editorial3.EditorialConfigProvider(config, json, new editorial3.EditorialValidator(
                                new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(config, json)),
                                new editorial2.AutomatedSolneZoConfigStore(config, json), challengeCollector)),
                        new co.sylavik.shared.mvp.tabs.badge.EditorialBadgeDependencies(appComponent.repositoryProvider, challengeCollector),
                        badgeConfig, appComponent.userStorage, appComponent.uiStorage, appComponent.ruleEngine,
                        appComponent.analyticsTracker, appComponent.nowSource),
                new co.sylavik.shared.mvp.tabs.badge.BadgeDependencies(appComponent.uiStorage, badgeConfig, appComponent.nowSource,
                        appComponent.ruleEngine, config));
        // centralTab is shared by the presenter and the tab sources; webTab by the tab sources and
        // the tab titles.
        app.tabs2.CentralTabConfigSpec centralTab = new app.tabs2.CentralTabConfigSpec(config, json);
        WebTabConfigEntry webTab = new WebTabConfigEntry(config, json);
        // mainTabsProvider returns the cached provider, so the bottom bar reads the tabs the home
        // tab and FAB menu also read. newTabMapper is called three more times here, giving three
        // separate mappers.
        return new app.tabs.navigation.TabsPresenter(mainTabsProvider(), badges, badgeConfig, appComponent.analyticsTracker,
                appComponent.uiStorage, appComponent.userStorage, appComponent.localizedStringsProvider.get(),
                new tabs2.TabContext(config, appComponent.onboardingCompleted, newTabMapper(), currentDravoVioRepository()),
                new tabs2.TabLoader(appComponent.uiStorage, newTabMapper(), appComponent.keywordResolverProvider.get()),
                appComponent.onboardingCompleted, centralTab, getDeeplinkLauncher(),
                new tabs2.TabSources(new app.tabs2.TabConfigDeps(config, json, newTabMapper()), webTab, centralTab),
                new tabs2.TabTitles(new app.config4.ConfigFeedPair(config, appComponent.keywordResolverProvider.get()), webTab));
    }

    /** The home tab's tutorial steps over the main screen. */
    private co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController newHomeTutorial() {
        // One target view provider is shared by the step controller and the opacity modifier, so
        // both work on the same targets. The modifier and the controller are both bound to this
        // component's activity.
        co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider targets = new co.sylavik.app.ui.tutorialstep.home.TutorialTargetViewProvider();
        return new co.sylavik.app.ui.tutorialstep.home.TutorialHomeStepController(targets,
                new co.sylavik.app.ui.tutorialstep.home.TutorialViewOpacityModifier(targets, activity), activity);
    }

    @Override
    public void injectMfHandler(MainFabController handler) {
        // Plain field assignments on the FAB controller.
        handler.features = appComponent.feature;
        // A method reference, so each call through it builds a new OnboardingCompletion rather
        // than holding one.
        handler.provider = onboardingFlowProvider::get;
        // The bubbles and the menu are shown again when onboarding completes.
        handler.clock = appComponent.onboardingCompleted;
        // The FAB menu's presenter gets the cached tabs provider, and the bubble presenter a new
        // deeplink launcher for this activity.
        handler.presenter = newFabPresenter();
        handler.bubblePresenter = newRitualBubblePresenter();
        handler.analytics = appComponent.analyticsTracker;
        // The timed offer bubble's countdown, from the stored timed offer.
        handler.countdownProvider = new app.payweb.config.PayWebConfig(appComponent.localizedStringsProvider.get(),
                appComponent.nowSource, appComponent.uiStorage);
    }

    /** The FAB menu's presenter: its entries by the rituals, the tabs and whether challenges are on. */
    private app.today.TodayPresenter newFabPresenter() {
        app.config4.RemoteConfigStore config = appComponent.remoteConfigStore;
        co.sylavik.shared.util.JsonConverter json = appComponent.jsonConverter;
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The challenge list use case is built the same way as in injectChallengeListActivity,
        // over the list config, bookmarks, device info, challenges config and a challenge checker.
        co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase challenges =
                new co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase(
                        new app.challenge2.ChallengeListConfigSource(config, json), repositories.getBookmarkRepository(),
                        repositories.getDeviceInfo(), new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(config, json)),
                        new app.challenge5.ChallengeChecker(repositories));
        // A new SyncListeners instance belongs to this presenter alone, unlike the training
        // presenters, which take theirs from the shared holder.
        return new app.today.TodayPresenterImpl(repositories, new DayEndProperty(appComponent.userPreferences, 2), appComponent.feature,
                new sync.SyncListeners(),
                new app.challenge5.ChallengeListPresenter(appComponent.feature,
                        null /* ProgressDialog: shown only by the challenge list screen's feature check, which this gate skips */,
                        challenges, false),
                appComponent.nowSource, mainTabsProvider(), appComponent.analyticsTracker, appComponent.newRitualFilter(), new app.datetime.AppDateTime());
    }

    /** The ritual bubble over the home tab: the next ritual, by the today sections' config. */
    private app.ritual.bubble.BaseRitualBubblePresenter newRitualBubblePresenter() {
        app.config4.RemoteConfigStore config = appComponent.remoteConfigStore;
        // The bubble context and key resolver are built the same way newTodayItemsUseCase builds
        // them, each with its own sections adapter, DayEndProperty and AppDateTime.
        return new app.ritual.bubble.RitualBubblePresenterImpl(appComponent.feature, appComponent.uiStorage, appComponent.hints,
                appComponent.analyticsTracker,
                new app.today5.RitualBubbleContext(appComponent.repositoryProvider, new app.datetime.AppDateTime(), appComponent.nowSource,
                        appComponent.getReminderManager(), new DayEndProperty(appComponent.userPreferences, 2), appComponent.uiStorage,
                        config, appComponent.newRitualFilter()),
                new app.today5.TodayContentKeyResolver(new app.zenrator.ZenraTorConfigAdapter(config, appComponent.jsonConverter)),
                appComponent.keywordResolverProvider.get(), getDeeplinkLauncher());
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // Base fields first, then the main screen's own: subscription state, interstitial config,
        // image loader, hints and feature toggles.
        injectBaseActivity(activity);
        activity.setSubscriptionState(appComponent.userStorage);
        activity.setInterstitialConfigProvider(appComponent.uiStorage);
        activity.setPicasso(appComponent.getPicasso());
        activity.setHints(appComponent.hints);
        activity.setFeatureToggles(appComponent.feature);
        // MainActivity gets the provider itself, not one flow, so each get it makes builds a new
        // OnboardingCompletion.
        activity.setLifecycleSupport(onboardingFlowProvider);
        // LocalBroadcasts and, below, the content update scheduler and in-app review manager are
        // bound to the activity being injected.
        activity.setLocalBroadcastManager(new LocalBroadcasts(activity));
        // Built with the same user preferences and argument as the other DayEndProperty instances
        // here.
        activity.setReminderTimeProvider(new DayEndProperty(appComponent.userPreferences, 2));
        activity.setContentUpdateScheduler(new ContentUpdateScheduler(activity));
        // A supplier that returns the graph's remote config store each time it is asked.
        activity.setRemoteConfigProvider(() -> appComponent.remoteConfigStore);
        // Onboarding done: MainActivity waits for it, or sends a user who never finished one to
        // onboarding. The first-onboarding flag is kept in the default storage, where
        // OnboardingPrefsMigration moves it.
        activity.state = appComponent.onboardingCompleted;
        // The key firstOnboardingCompleted defaults to false, so a user with nothing stored counts
        // as not having finished a first onboarding.
        activity.setOnboardingFlag(appComponent.mindStorage.getBooleanProperty("firstOnboardingCompleted", false));
        // A new deeplink URL resolver from the graph, and below a new launcher bound to this
        // component's activity.
        activity.setUrlResolver(AppComponent.createDeeplinkUrlResolver(appComponent));
        activity.setDeeplinkLauncher(getDeeplinkLauncher());
        activity.setAppInviteNavigator(new DefaultAppInviteNavigator());
        // The Play in-app review manager, created for this activity.
        activity.setInAppReviewHelper(ReviewManagerFactory.create(activity));
        // The pending deep link store is the SharedPreferences file named deeplink in mode 0,
        // which is Context.MODE_PRIVATE. The onboarding and deep link handler screens build their
        // providers over the same file.
        activity.deepLinkProvider = new AppDeepLinkProvider(activity, appComponent.analyticsTracker,
                new PreferencesHolder(activity.getApplicationContext().getSharedPreferences("deeplink", 0)));
        // Each injection builds a new ringtone sync strategy through the graph.
        activity.setSyncStrategy(appComponent.newRingtoneSyncStrategy());
        activity.setUserSession(appComponent.userAuthManager.get());
        // The main presenter takes the cached tabs provider and a new goal progress presenter. The
        // IncompatibleDravoVioChecker gets lambdas as Lazy values, so each of its gets builds a
        // new ScopedStorage over the default storage or reads the skill manager again; it is built
        // the same way as in injectMfBinding.
        activity.mainPresenter = new AlneVel(appComponent.repositoryProvider, appComponent.getRitualCreator(),
                new ValueHolder<>(appComponent.getReminderManager()), appComponent.skillManager(),
                appComponent.getDravoVioSyncScheduler(), appComponent.uiStorage, appComponent.userStorage,
                appComponent.remoteConfigStore, appComponent.getSolneZoManager(),
                new IncompatibleDravoVioChecker(new IndexedProvider((Lazy<ScopedStorage>) () -> new ScopedStorage(appComponent.mindStorage), 1),
                        new ComponentSupplier((Lazy<SkillManager>) appComponent::skillManager, 0)),
                appComponent.userAuthManager.get(),
                mainTabsProvider(),
                appComponent.analyticsTracker,
                newLordeRenPresenter(),
                appComponent.getDravoVioSyncManager(),
                new FeatureBinding(appComponent.feature, new HabitLimitChecker(appComponent.remoteConfigStore,
                        appComponent.userStorage, appComponent.repositoryProvider, appComponent.newUserSettings())));
        // A new purchase manager for the main activity; setPreferences then receives a new
        // purchase restore manager from newPurchaseRestoreManager.
        activity.purchaseManager = newAndroidPurchaseManager(activity);
        activity.setCurrentDravoVioProvider(appComponent.skillManager());
        activity.setPreferences(newPurchaseRestoreManager());
        // The journey state source wraps a DravoVioSyncer over the bookmark repository and the
        // graph's DravoVio sync manager.
        activity.journeyStateSource = new journey.TrackJourneyInteractor(new skilltracksync.DravoVioSyncer(
                appComponent.repositoryProvider.getBookmarkRepository(), appComponent.getDravoVioSyncManager()));
        // Not in the graph yet, so it stays unset: deepLinkIntentHandler.
    }

    /**
     * The QA "ByPassSphere" switch, not bound: the purchase check stays in force, so the purchase
     * manager's and the restore manager's bypass reads a storage that no setting writes, and stays off.
     */
    private static BooleanProperty unboundPurchaseBypass(AppComponent appComponent) {
        // Static so that both the activity's purchase manager and the static restore manager
        // builder can call it with only the graph.
        return new BooleanProperty(appComponent.storageFactory.get("purchaseCheck"), "ByPassSphere", false);
    }

    /**
     * The purchase flow of one activity: subscribe dialogs and purchases over the graph's billing
     * pieces.
     */
    private AndroidPurchaseManager newAndroidPurchaseManager(BaseActivity activity) {
        // New per call. Every screen that gets one (main, settings, habit detail, backup restore,
        // profile, coaching audio, GarviDex, GarvoLix, onboarding, the congrat deeplink handler)
        // holds its own manager over whatever the graph's billing getters return.
        JsonConverter jsonConverter = appComponent.jsonConverter;
        // newUserSettings is called twice here, and the cancel manager gets a functions service
        // client made through mobileApi. The dialogs and trial reminder configs read the remote
        // config through the shared JSON converter.
        return new AndroidPurchaseManager(activity, appComponent.getAndroidBilling(), appComponent.getBillingClient(),
                appComponent.getInventoryManager(),
                new PurchaseCancelManager(appComponent.getInventoryManager(), appComponent.newUserSettings(),
                        new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider)),
                appComponent.remoteConfigStore, appComponent.userStorage,
                unboundPurchaseBypass(appComponent),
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
        // The reminder presenter reads users, events and progress from the repository provider,
        // plus the ritual creator and remote config store; new per get.
        return new ReminderPresenter(repositories.getUserRepository(), repositories.getEventRepository(),
                repositories.getProgressRepository(), appComponent.getRitualCreator(), appComponent.remoteConfigStore);
    }

    private app.skill.presenter.SkillPresenter newSkillGoalPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // A SkillPresenterImpl over bookmarks, the logger and reviews from the repository
        // provider, plus the skill manager and user storage; new per get.
        return new app.skill.presenter.SkillPresenterImpl(repositories.getBookmarkRepository(), repositories.getLogger(),
                repositories.getReviewRepository(), appComponent.skillManager(), appComponent.userStorage);
    }

    /** The skill track list from the config_skill_track_list entry, with the tracks stored locally. */
    private app.journeys.SkillTracksPresenterBase newSkillTracksPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // One list config, shared by the item factory and the presenter, so both read the same
        // config object.
        syvalix.DravoVioListConfigProvider listConfig = new syvalix.DravoVioListConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter);
        // The item factory and the presenter each take the skill manager; session.AppState and the
        // DravoVioSyncer are new for each presenter.
        return new app.journeys.SkillTracksPresenter(
                new syvalix.DravoVioItemFactory(appComponent.analyticsTracker, repositories.getBookmarkRepository(),
                        appComponent.skillManager(),
                        new syvalix.OnboardingDravoVioMapConfig(appComponent.remoteConfigStore, appComponent.jsonConverter), listConfig),
                listConfig, repositories, appComponent.skillManager(),
                new skilltracksync.DravoVioSyncer(repositories.getBookmarkRepository(),
                        appComponent.getDravoVioSyncManager()),
                appComponent.userStorage, new session.AppState(), appComponent.uiStorage, appComponent.nowSource);
    }

    private MotivatorPresenter newMotivatorPresenter() {
        // Each get builds a SkillLevelRepositoryPresenter as the MotivatorPresenter, over the
        // review repository, skill manager and analytics tracker.
        return new SkillLevelRepositoryPresenter(appComponent.repositoryProvider.getReviewRepository(),
                appComponent.skillManager(), appComponent.analyticsTracker);
    }

    private SkillLevelPresenter newSkillLevelPresenter() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // RitualResolver wraps the same repository provider whose review, preference and event
        // repositories the presenter also receives directly.
        return new SkillLevelPresenter2(repositories.getReviewRepository(), repositories.getPreferences(),
                appComponent.getReminderManager(), appComponent.skillManager(), appComponent.getRitualCreator(),
                repositories.getEventRepository(), new RitualResolver(repositories),
                appComponent.notificationSchedulerProvider.get(), appComponent.userStorage, appComponent.feature,
                appComponent.nowSource);
    }

    private CreateHabitPresenter newCreateHabitPresenter() {
        // A new create-habit presenter per get over the user repository, billing client, user
        // storage, remote config and feature flags.
        return new CreateHabitPresenter(appComponent.repositoryProvider.getUserRepository(), appComponent.getBillingClient(),
                appComponent.userStorage, appComponent.remoteConfigStore, appComponent.feature);
    }

    private app.circle.setup.AbstractCoverDescriptionPresenter newCreateCirclePresenter() {
        // Two separate TorsaBexBuilder instances: one inside TorsaBexVisibility, one passed to the
        // presenter directly.
        return new app.circle.setup.CreateCirclePresenter(new app.circles3.TorsaBexVisibility(new app.circles3.HabitLoader(), new app.circles3.TorsaBexBuilder()),
                new app.circles3.CircleDetailsMapper(), appComponent.repositoryProvider.getMediaRepository(), new app.circles3.TorsaBexBuilder());
    }

    private DataChangeHandler newDataChangeHandler() {
        // Each get builds a ContentDataChangeHandler over the repository provider and feature
        // flags.
        return new ContentDataChangeHandler(appComponent.repositoryProvider, appComponent.feature);
    }

    private TimelineSource newTimelineSource() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The timeline reads events, preferences, the training mapper and progress from one
        // repository provider; new per get.
        return new DefaultTimelineSource(repositories.getEventRepository(), repositories.getPreferences(),
                repositories.getTrainingMapper(), repositories.getProgressRepository());
    }

    /** The onboarding state MainActivity reads: done or not, from the graph's flag. */
    private final Provider<OnboardingFlow> onboardingFlowProvider = new Provider<OnboardingFlow>() {
        @Override
        public OnboardingFlow get() {
            // No caching: each get makes a new object. MainActivity, the FAB handler and
            // FastTraining hold the provider and pull fresh objects, while SkillLevel and
            // HabitDetail take one object at injection and keep it.
            return new OnboardingCompletion(appComponent.onboardingCompleted, appComponent.userStorage);
        }
    };

    @Override
    public void injectMfBinding(DialogsPresenter binding) {
        // Plain field assignments on the dialogs binding. The new MainDialogsPresenter must be
        // assigned before the next two lines, because they write fields of binding.view.
        binding.picasso = appComponent.getPicasso();
        binding.view = new MainDialogsPresenter();
        // The app update dialogs' flags, kept in the default storage under "AppUpdateDialogsManager".
        binding.view.newLanguagePending = () -> new ScopedStorage(appComponent.mindStorage)
                .getBoolean("AppUpdateDialogsManager", "shouldShowNewLanguageDialog");
        // The method reference binds to a checker made once here. The lambdas inside it build a
        // new ScopedStorage and read the skill manager each time the checker asks.
        binding.view.incompatibleDravoVio = new IncompatibleDravoVioChecker(
                new IndexedProvider((Lazy<ScopedStorage>) () -> new ScopedStorage(appComponent.mindStorage), 1),
                new ComponentSupplier((Lazy<SkillManager>) appComponent::skillManager, 0))::isIncompatibleDravoVio;
    }

    @Override
    public void injectHfFragment(BottomNavigationController fragment) {
        fragment.analytics = appComponent.analyticsTracker;
        fragment.homeTutorialManager = newHomeTutorial();
        fragment.tabPresenter = newTabsPresenter();
        fragment.tabsSelectionManager = mainTabsSelectionManager();
        fragment.tabFragmentFactory = mainTabFragmentFactory();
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
        // The web view screen gets the graph's file storage, keyword resolver, support navigator,
        // user storage, tracker and reminder manager, plus a new helper from webViewHelper.
        activity.setStorage(appComponent.fileStorage);
        activity.setKeywordResolver(appComponent.keywordResolverProvider.get());
        activity.setSupportNavigator(appComponent.supportNavigator());
        activity.setUserStorage(appComponent.userStorage);
        activity.setPageTracker(appComponent.analyticsTracker);
        activity.setReminderManager(appComponent.getReminderManager());
        activity.setWebViewHelper(webViewHelper());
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
        // The challenge list reads images and analytics from the graph before its presenter is
        // built.
        dst.picasso = appComponent.getPicasso();
        dst.analytics = appComponent.analyticsTracker;
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The list opens from entries that checked the "challenges" flag already, so no check here
        // and no dialog for a disabled feature.
        dst.presenter = new app.challenge5.ChallengeListPresenter(appComponent.feature,
                null /* ProgressDialog: shown only when the feature check is required */,
                new co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase(
                        new app.challenge2.ChallengeListConfigSource(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        repositories.getBookmarkRepository(), repositories.getDeviceInfo(),
                        new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter)),
                        new app.challenge5.ChallengeChecker(repositories)),
                false);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity dst) {
        injectBaseActivity(dst);
        // A new purchase manager bound to the settings activity itself; the billing client is the
        // graph's.
        dst.purchaseManager = newAndroidPurchaseManager(dst);
        dst.billingManager = appComponent.getBillingClient();
    }

    /** A sound or alarm setting of the settings screen, kept in the user preferences. */
    private BooleanProperty userSetting(String key, boolean defaultValue) {
        // Reads a boolean from the graph's user preferences. The settings builders pass true as
        // the default for every key except coaching_voice_coach, which defaults to false. The
        // full-screen alarm reads floating_alarm_notification and coaching_voice_coach under the
        // same keys and defaults, so a toggle here is the value it sees.
        return appComponent.userPreferences.getBooleanProperty(key, defaultValue);
    }

    /** The general settings' sections from the "config_settings" config, made new on each call. */
    private app.settings4.SettingsSectionsLoader newSettingsSectionsLoader() {
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // Built per call, so the sphere and general settings presenters each get their own loader;
        // isDebugBuild is evaluated once per loader, when it is built. Each toggle passed in is a
        // separate property over its key.
        return new app.settings4.SettingsSectionsLoader(
                new app.settings4.SettingsConfigCache(appComponent.remoteConfigStore, appComponent.jsonConverter),
                appComponent.localizedStringsProvider.get(), appComponent.userStorage, appComponent.userAuthManager.get(),
                appComponent.getBackupManager(),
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
        // The sphere settings' loader is a separate instance from the general tab's. habit_heads
        // is the same key, with the same default, that the loader itself receives.
        return new app.settings4.ScreenPresenter(appComponent.userAuthManager.get(), newTrialReminderDependencies(),
                appComponent.getBackupManager(),
                appComponent.userStorage, getDeeplinkLauncher(), appComponent.analyticsTracker, newSettingsSectionsLoader(),
                userSetting("habit_heads", true));
    }

    /** The general settings tab's presenter; each toggle writes the setting its row shows. */
    private app.settings4.SettingsScreenPresenter newSettingsScreenPresenter() {
        // Each toggle passed here uses the same key and default as the loader's, so presenter and
        // loader go to the same stored values. WidgetLoaderFactory's product is cast to
        // AppInitializer.
        return new app.settings4.SettingsScreenPresenterImpl(appComponent.userStorage, appComponent.userAuthManager.get(),
                appComponent.analyticsTracker,
                userSetting("floating_alarm_notification", true), userSetting("background_music", true),
                userSetting("alarm_sound", true), userSetting("vibrate", true),
                userSetting("coaching_voice_coach", false), userSetting("sound_effects", true),
                (app.init.AppInitializer) new app.backend.WidgetLoaderFactory().get(),
                newSettingsSectionsLoader(),
                appComponent.getBackupManager());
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
        // DayEndProperty is built with the same arguments as elsewhere. The sync context pairs the
        // graph's sync-all content use case with the remote config store.
        return new app.settings4.ConfigSettingPresenter(appComponent.skillManager(),
                new app.sync7.SyncContext(appComponent.newSyncAllContentUseCase(), appComponent.remoteConfigStore),
                appComponent.getRitualSyncer(),
                new DayEndProperty(appComponent.userPreferences, 2));
    }

    @Override
    public void injectInterstitialScreenActivity(InterstitialScreenActivity dst) {
        injectBaseActivity(dst);
        // A new interstitial presenter per injection, over the ui storage and the remote config
        // read through the JSON converter.
        dst.presenter = new app.interstitial2.ShowInterstitialPresenter(appComponent.uiStorage, appComponent.remoteConfigStore,
                appComponent.jsonConverter);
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
        // A new skill level presenter over the repository provider and user storage.
        dst.skillLevelPresenter = new app.presenter.feature.SkillLevelPresenterImpl(appComponent.repositoryProvider, appComponent.userStorage);
        // rootPresenter is one OnboardingCompletion taken at injection, not the provider.
        dst.rootPresenter = onboardingFlowProvider.get();
        dst.shareHandler = AppComponent.provideShareManager(appComponent);
        dst.supportNavigator = appComponent.supportNavigator();
        // A supplier that returns the graph's remote config store on each get.
        dst.analyticsProvider = () -> appComponent.remoteConfigStore;
        // A new CompleteHabitView whose completion presenter and sound controller come from
        // alneVelProvider and soundManagerProvider, each also new.
        dst.headerBarController = completeHabitViewProvider.get();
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
        // The sound manager uses the application, not the activity. soundEnabled and
        // lorviTroSoundsEnabled both default to true.
        dst.soundManager = new LorviTroSoundManager(appComponent.application,
                appComponent.userPreferences.getBooleanProperty("soundEnabled", true),
                appComponent.userPreferences.getBooleanProperty("lorviTroSoundsEnabled", true));
        // The TTS manager uses the language manager's supported locale. The listener reports ready
        // at once and does nothing on initialization, and speech goes through a TtsSpeaker bound
        // to this activity.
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
        // The battery guard from provideBatteryOptimizationProvider is bound to this component's
        // activity and the graph's reminder manager.
        dst.featureManager = provideBatteryOptimizationProvider.get();
        dst.settingsStore = appComponent.uiStorage;
        dst.stringFormatter = appComponent.keywordResolverProvider.get();
        dst.picasso = appComponent.getPicasso();
    }

    @Override
    public void injectChallengeIntroActivity(ChallengeIntroActivity dst) {
        injectBaseActivity(dst);
        dst.setPicasso(appComponent.getPicasso());
        dst.setTrackingHelper(appComponent.analyticsTracker);
        // The clock goes into the setter named setDateTimeFactory.
        dst.setDateTimeFactory(appComponent.nowSource);
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // One live track manager is shared by the presenter and ChallengeDependencies, so both
        // look up the live track through the same object.
        liveskilltrack.LiveDravoVioManager liveDravoVioManager = new liveskilltrack.StoredLiveDravoVioManager(repositories.getBookmarkRepository());
        // RitualRef wraps the cache repository; ChallengeComponents pairs the repositories with
        // the graph's DravoVio sync manager.
        dst.setPresenter(new app.challenge6.SolneZoIntroPresenter(repositories, appComponent.userStorage,
                new app.feed.factory.CardFinder(new app.challenge3.ChallengesConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter)),
                appComponent.analyticsTracker, appComponent.getSolneZoManager(), appComponent.skillManager(),
                new app.dailycheck.RitualRef(repositories.getCacheRepository()), appComponent.nowSource,
                appComponent.pictureChallengeProvider.get(), liveDravoVioManager, new app.challenge5.ChallengeChecker(repositories),
                new app.challenge5.ChallengeComponents(repositories, appComponent.getDravoVioSyncManager()),
                new app.challenge6.ChallengeDependencies(liveDravoVioManager), appComponent.feature));
    }

    @Override
    public void injectAlnoTraActivity(AlnoTraActivity dst) {
        injectBaseActivity(dst);
        dst.picasso = appComponent.getPicasso();
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // One super power config is assigned to the activity's analyticsTracker field and also
        // given to the SuperPowerRepository and ChallengeAssets, so all three hold the same
        // instance.
        app.superpower.SuperPowerConfigProvider superPowerConfig =
                new app.superpower.SuperPowerConfigRepository(appComponent.remoteConfigStore, appComponent.jsonConverter);
        dst.analyticsTracker = superPowerConfig;
        // The alarm screen helper over the device info goes into the field named
        // ritualFrequencyMapper.
        dst.ritualFrequencyMapper = new app.alarm.ringtone.AlarmScreenHelper(appComponent.deviceInfoProvider);
        // The first challenge of a user still onboarding is written as the first track (the
        // onboarding-completed flag).
        dst.presenter = new app.challenge6.AlnoTraPresenter(repositories, appComponent.skillManager(), appComponent.userStorage,
                new app.feed.factory.CardFinder(new app.challenge3.ChallengesConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter)),
                appComponent.onboardingCompleted,
                new co.sylavik.shared.data.superpower.storage.SuperPowerRepository(appComponent.database, superPowerConfig),
                appComponent.getSolneZoManager(),
                appComponent.newInitializerFactory(),
                new app.deeplink.DeeplinkLauncher(repositories, appComponent.keywordResolverProvider.get(),
                        AppComponent.createDeeplinkUrlResolver(appComponent), getDeeplinkLauncher(),
                        new app.deeplink.ServiceFeedSource(appComponent.getSolneZoManager())),
                new app.home.PresenterHolder(), new app.alnotra.RitualConfigValidator(),
                new app.onboarding.challenge.FirstDravoVioWriter(appComponent.userStorage, new RitualResolver(repositories)),
                newProgressDependencies(),
                new app.challenge6.ChallengeAssets(appComponent.userAuthManager.get(), appComponent.pictureChallengeProvider.get(), superPowerConfig),
                repositories.getDeviceInfo(), appComponent.localizedStringsProvider.get());
    }

    @Override
    public void injectHabitDetailActivity(HabitDetailActivity dst) {
        injectBaseActivity(dst);
        dst.picasso = appComponent.getPicasso();
        // A new purchase manager for this screen. lifecycleHandler is one OnboardingCompletion
        // taken now, not the provider.
        dst.purchaseManager = newAndroidPurchaseManager(dst);
        dst.lifecycleHandler = onboardingFlowProvider.get();
        // The habit limit checker is built from the same four pieces as in MainActivity's
        // FeatureBinding and AddHabitActivity.
        dst.presenter = new app.onboarding3.OnboardingPresenterImpl(appComponent.repositoryProvider, appComponent.getRitualCreator(),
                appComponent.analyticsTracker, new HabitLimitChecker(appComponent.remoteConfigStore, appComponent.userStorage,
                        appComponent.repositoryProvider, appComponent.newUserSettings()));
    }

    @Override
    public void injectLoginActivity(LoginActivity dst) {
        injectBaseActivity(dst);
        // One picture store, passed whole and through its existenceChecker field, so both
        // arguments come from the same store.
        app.profile.ProfilePictureStore pictureStore = appComponent.profilePictureStoreProvider.get();
        // The login presenter gets its own trial reminder dependencies and a new purchase linker
        // from the graph.
        dst.presenter = new login.LoginPresenter(appComponent.accountBackupApi, appComponent.userStorage,
                appComponent.getBackupManager(),
                newTrialReminderDependencies(), appComponent.userAuthManager.get(), appComponent.analyticsTracker,
                pictureStore, pictureStore.existenceChecker,
                appComponent.newPurchaseLinker());
    }

    /** The account backups' remote pieces the sphere settings and the login read. */
    private app.dialog.provider.TrialReminderDependencies newTrialReminderDependencies() {
        // New per call, so the login presenter and the sphere settings presenter each hold their
        // own. The upload source uses a new UserIdResolver and a backend client made through
        // mobileApi.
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
        // The add-habit presenter takes the event, progress and user repositories separately from
        // the repository provider, plus a HabitLimitChecker built as in the habit detail screen.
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
        // The feedback builder receives the file storage, user storage, database, a file database
        // factory over the application and a diagnostics collector. Feedback operations go through
        // the graph's operation queue.
        dst.setChatbotPresenter(new app.support2.ChatbotFeedbackPresenter(
                new co.sylavik.shared.mvp.profile.domain.FreshbotScriptProvider(appComponent.remoteConfigStore, appComponent.userStorage,
                        appComponent.keywordResolverProvider.get(),
                        appComponent.newOwnedProductChecker(),
                        new app.datetime.AppDateTime(), appComponent.nowSource, appComponent.deviceInfoProvider),
                appComponent.operationQueue,
                new co.sylavik.shared.operation.feedback.UserFeedbackBuilder(appComponent.fileStorage, appComponent.userStorage,
                        appComponent.database,
                        new app.database.FileDatabaseFactory(appComponent.application),
                        new co.sylavik.shared.util.DiagnosticsCollector(appComponent.userStorage, appComponent.deviceInfoProvider,
                                appComponent.repositoryProvider.getReviewRepository()),
                        appComponent.remoteConfigStore, appComponent.jsonConverter, appComponent.languageManager)));
    }

    @Override
    public void injectSurveyActivity(SurveyActivity dst) {
        injectBaseActivity(dst);
        // A new deeplink launcher bound to this component's activity, and the graph's event
        // tracker.
        dst.setDeepLinkLauncher(getDeeplinkLauncher());
        dst.setEventTracker(appComponent.eventTrackerProvider.get());
        // One onboarding preferences instance: the challenge intro presenter receives it directly,
        // and the service bundle's supplier returns it on every get.
        app.onboarding.challenge.OnboardingPreferences onboardingPreferences =
                new app.onboarding.challenge.OnboardingPreferencesImpl(new ScopedStorage(appComponent.mindStorage), appComponent.userStorage);
        // One step finder, shared by the survey presenter and the challenge intro presenter.
        app.onboarding.challenge.OnboardingStepFinder stepFinder = new app.onboarding.challenge.OnboardingStepFinder();
        dst.setPresenter(new app.survey.SurveyPresenter(new app.surveys.SurveyProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
                stepFinder,
                new onboarding4.ChallengeIntroPresenterImpl(
                        new app.onboarding.challenge.AlnoTraVerifier(new app.onboarding.challenge.AlnoTraDependencies(appComponent.userStorage,
                                appComponent.getSolneZoManager(),
                                new app.onboarding.challenge.OnboardingFeedIdProvider(appComponent.getOnboardingProvider()),
                                appComponent.analyticsTracker)),
                        onboardingPreferences, stepFinder, appComponent.ruleEngine,
                        new app.random.ServiceBundle(appComponent::getSolneZoManager, () -> onboardingPreferences)),
                appComponent.transportBackendProvider.get(), appComponent.fileStorage, appComponent.userStorage,
                appComponent.keywordResolverProvider.get(), appComponent.analyticsTracker, appComponent.deviceInfoProvider,
                new membership.MemberHolder(appComponent.userStorage)));
    }

    @Override
    public void injectBackupRestoreActivity(BackupRestoreActivity dst) {
        injectBaseActivity(dst);
        // The backup restore screen uses the graph's restore controller and a new purchase manager
        // bound to itself. WorkScheduler wraps the WorkManager instance for the application.
        dst.userManager = appComponent.userStorage;
        dst.onboardingState = appComponent.onboardingCompleted;
        dst.workScheduler = new scheduler.WorkScheduler(androidx.work.WorkManager.getInstance(appComponent.application));
        dst.backupManager = appComponent.getRestoreController();
        dst.purchaseManager = newAndroidPurchaseManager(dst);
        dst.supportNavigator = appComponent.supportNavigator();
    }

    /** The restore of an account backup into this device's database and storages (AppComponent keeps one). */
    static backup.restore.RestoreController newRestoreController(AppComponent appComponent) {
        app.storage2.StorageFactory storages = appComponent.storageFactory;
        // The storages a backup holds, by the names the controller restores them under.
        java.util.HashMap<String, Object> storagesByName = new java.util.HashMap<>();
        // Two of the seven entries, BehaviourManager and content, are fetched from the storage
        // factory by name; the other five are storages the graph already holds as fields.
        storagesByName.put("co.thefab.mind", appComponent.mindStorage);
        storagesByName.put("BehaviourManager", storages.get("BehaviourManager"));
        storagesByName.put("uipref", appComponent.uiPreferences);
        storagesByName.put("user", appComponent.userPreferences);
        storagesByName.put("FeatureStorage", appComponent.featureStorage);
        storagesByName.put("experiments", appComponent.experimentsStorage);
        storagesByName.put("content", storages.get("content"));
        // Static so the graph can build it without an activity. The BackupFileReader is created
        // with new, which never yields null, so the Optional is always present. RestoreTarget
        // wraps the storage the factory gives for BackupManager.
        return new backup.restore.RestoreController(appComponent.fileStorage, appComponent.deviceInfoProvider, appComponent.database,
                appComponent.getReminderManager(),
                appComponent.newSyncAllContentUseCase(),
                new filestorage.FirebaseRemoteFileStorage(appComponent.fileStorage, new app.remote.DownloadApiImpl(appComponent.fileStorage, appComponent.okHttpClient),
                        appComponent.mobileApi.create(co.sylavik.app.data.source.remote.fileupload.UploadBackendService.class)),
                appComponent.accountBackupApi, appComponent.userStorage, appComponent.versionStore, appComponent.updateTasks,
                storagesByName, java.util.Optional.ofNullable(new co.sylavik.shared.util.BackupFileReader()),
                new app.remote.VersionMapApiImpl(appComponent.mobileApi.create(co.sylavik.app.data.source.remote.VersionMapService.class), appComponent.deviceInfoProvider),
                new backup.restore.RestoreTarget(storages.get("BackupManager")), appComponent.analyticsTracker, appComponent.operationQueue.holder,
                new feed3.LastFeedTopicResolver(new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage),
                        new app.auth.FirebaseTopicManager(), appComponent.getSolneZoManager()),
                appComponent.feedRepository.get(),
                appComponent.remoteConfigStore,
                appComponent.syncJoinedCirclesJob.get(),
                appComponent.getRitualSyncer(),
                new sources.RestoreSourceImpl(), appComponent.operationQueue,
                appComponent.getBehaviourManager(),
                (app.init.AppInitializer) new app.backend.WidgetLoaderFactory().get(), appComponent.updateRunner,
                new app.perf2.PerformanceTracer(), new app.sync6.SyncFlags(storages), appComponent.storageDependencies,
                appComponent.languageManager);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity dst) {
        injectBaseActivity(dst);
        // One preferences instance for the whole onboarding: the activity field, the download
        // progress timer, the service bundle's supplier, the challenge intro presenter and
        // OnboardingPresenter2 all receive it.
        app.onboarding.challenge.OnboardingPreferences onboardingPreferences =
                new app.onboarding.challenge.OnboardingPreferencesImpl(new ScopedStorage(appComponent.mindStorage), appComponent.userStorage);
        dst.onboardingPreferences = onboardingPreferences;
        dst.notificationScheduler = appComponent.getReminderManager();
        dst.musicHandler = new app.sound.MusicHandler();
        // ProgressiveSoundManager is given dst.musicHandler, so it must come after the line that
        // assigns the handler; in the other order it would receive the field's earlier value.
        dst.playable = new app.sound.ProgressiveSoundManager(dst, dst.musicHandler);
        // A new AndroidPurchaseRestoreManager, separate from MainActivity's.
        dst.restoreManager = newPurchaseRestoreManager();
        // The graph's remote config fetch listener is handed over as it is.
        dst.remoteConfigListener = appComponent.fetchRemoteConfigListener;
        // The install campaign tracker keeps its preferences in the default storage.
        dst.campaignInstallTracker = new app.campaign.install.CampaignInstallTracker(new campaignstorage.CampaignPreferences(appComponent.mindStorage));
        dst.deepLinkProvider = new AppDeepLinkProvider(dst, appComponent.analyticsTracker,
                new PreferencesHolder(dst.getApplicationContext().getSharedPreferences("deeplink", 0)));
        dst.deepLinkNavigator = getDeeplinkLauncher();
        // No RuntimeInfoSource is written yet (nothing its callers or neighbours name says what it starts): its start does nothing.
        dst.onboardingLifecycle = () -> { };
        app.onboarding.challenge.OnboardingStepFinder stepFinder = new app.onboarding.challenge.OnboardingStepFinder();
        // One verifier, shared by OnboardingPresenter2 and its challenge intro presenter.
        app.onboarding.challenge.AlnoTraVerifier alnoTraVerifier = new app.onboarding.challenge.AlnoTraVerifier(
                new app.onboarding.challenge.AlnoTraDependencies(appComponent.userStorage, appComponent.getSolneZoManager(),
                        new app.onboarding.challenge.OnboardingFeedIdProvider(appComponent.getOnboardingProvider()),
                        appComponent.analyticsTracker));
        // The bundle's suppliers return the graph's live challenge manager and the preferences
        // above on every get.
        app.random.ServiceBundle serviceBundle = new app.random.ServiceBundle(appComponent::getSolneZoManager, () -> onboardingPreferences);
        // One prefetcher, shared by the connectivity refresher and the presenter. Its image
        // collector reads the onboarding track map config and caches through the graph's image
        // loader.
        onboarding.prefetch.OnboardingPrefetcher prefetcher = new onboarding.prefetch.OnboardingPrefetcher(new onboarding.prefetch.OnboardingSource(),
                new onboarding.prefetch.ImageCollector(new syvalix.OnboardingDravoVioMapConfig(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        new cache.MediaCache(appComponent.getPicasso())));
        // The presenter pieces still null are marked below.
        dst.presenter = new onboarding4.OnboardingPresenter2(false,
                appComponent.getOnboardingProvider(),
                appComponent.repositoryProvider, appComponent.remoteConfigStore,
                appComponent.getDravoVioSyncManager(),
                appComponent.userStorage, appComponent.userAuthManager.get(), appComponent.onboardingCompleted,
                appComponent.uiStorage, appComponent.themeStoreProvider.get(), appComponent.transportBackendProvider.get(),
                new app.onboarding.challenge.DataInitializer(appComponent.getOnboardingProvider(), appComponent.repositoryProvider,
                        appComponent.database, appComponent.storageDependencies),
                appComponent.newInitializerFactory(),
                new app.onboarding.challenge.DownloadProgressTimerImpl(onboardingPreferences),
                appComponent.analyticsTracker, onboardingPreferences,
                serviceBundle, appComponent.fileStorage,
                appComponent.getSolneZoManager(),
                alnoTraVerifier,
                newProgressDependencies(),
                new app.challenge5.ChallengeChecker(appComponent.repositoryProvider), appComponent.eventStats,
                stepFinder,
                new onboarding4.ChallengeIntroPresenterImpl(alnoTraVerifier, onboardingPreferences, stepFinder, appComponent.ruleEngine, serviceBundle),
                appComponent.feature,
                new app.support3.EmptyCallbacks(),
                new co.sylavik.shared.data.source.remote.RemoteServices(
                        new app.remote.GeolocationApiImpl(appComponent.mobileApi.create(co.sylavik.app.data.source.remote.GeolocationService.class)),
                        appComponent.userStorage, newFirebaseAnalyticsTree()),
                appComponent.getBillingClient(), newAndroidPurchaseManager(dst), appComponent.keywordResolverProvider.get(),
                new app.onboarding.challenge.FirstDravoVioWriter(appComponent.userStorage, new RitualResolver(appComponent.repositoryProvider)),
                new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())),
                appComponent.nowSource,
                new app.sync.refresh.ConnectivityRefresher(appComponent.remoteConfigStore, appComponent.onboardingCompleted,
                        appComponent.getOnboardingProvider(), prefetcher),
                appComponent.getWebPlanRepository(),
                newRemoteConfigDownloader(),
                new membership.MemberHolder(appComponent.userStorage), appComponent.traitsBuilder,
                prefetcher,
                new app.onboarding.SchedulerDependencies(appComponent.getDravoVioSyncScheduler(),
                        new onboarding.rules.CompositeStepRule(new onboarding.rules.RuleContext(appComponent.userAuthManager.get())), appComponent.userStorage, appComponent.nowSource));
    }

    /** Marks onboarding completed, queues the onboarding's content sync and caches the web plans. */
    private app.onboarding.ProgressDependencies newProgressDependencies() {
        // New per call. The AlnoTra screen, the onboarding and the standalone onboarding each get
        // their own over the graph's onboarding flag, DravoVio sync scheduler and web plan
        // repository.
        return new app.onboarding.ProgressDependencies(appComponent.onboardingCompleted, appComponent.getDravoVioSyncScheduler(),
                appComponent.getWebPlanRepository());
    }

    /**
     * The onboarding's remote config fetch: the user's holdout assignment (asked with the user's
     * properties), then the secondary remote config's values, both from the backend's remote config
     * service, through the application's remote config registry.
     */
    private app.onboarding.RemoteConfigDownloader newRemoteConfigDownloader() {
        // The toggle config is taken from the same registry that is also passed whole.
        app.config4.ServiceRegistry registry = appComponent.remoteConfigRegistry;
        return new app.onboarding.RemoteConfigDownloader(appComponent.getOnboardingProvider(), registry.ritualToggleConfig, appComponent.operationQueue,
                registry, appComponent.analyticsTracker);
    }

    /** The Firebase analytics user properties over the graph's session and user pieces. */
    private analytics2.FirebaseAnalyticsTree newFirebaseAnalyticsTree() {
        // One Firebase tracker on this activity, shared by the tree and its user property
        // provider.
        app.analytics3.FirebaseTracker backend = new app.analytics3.FirebaseTracker(activity);
        return new analytics2.FirebaseAnalyticsTree(backend, appComponent.traitsBuilder,
                new analytics2.UserPropertyProvider(backend, appComponent.traitsBuilder, appComponent.userStorage,
                        new app.language.DaysSinceOnboarding(appComponent.eventStats, appComponent.nowSource),
                        appComponent.deviceInfoProvider, appComponent.eventStats, appComponent.languageManager));
    }

    private app.tasks2.AndroidPurchaseRestoreManager newPurchaseRestoreManager() {
        // Delegates to the static builder with this component's graph.
        return newPurchaseRestoreManager(appComponent);
    }

    /** The Play store purchase restore over the graph's billing pieces (AppComponent's too, for the daily check). */
    static app.tasks2.AndroidPurchaseRestoreManager newPurchaseRestoreManager(AppComponent appComponent) {
        // Two FunctionsDataSource instances are built, one inside the cancel manager and one
        // passed directly, each with its own service client from mobileApi. The bypass property is
        // the same unbound one the purchase manager uses. PremiumCleaner takes the billing
        // client's premiumResetCommand field.
        return new app.tasks2.AndroidPurchaseRestoreManager(appComponent.getAndroidBilling(), appComponent.getBillingClient(),
                appComponent.getInventoryManager(),
                new PurchaseCancelManager(appComponent.getInventoryManager(), appComponent.newUserSettings(),
                        new FunctionsDataSource(appComponent.mobileApi.create(FunctionsService.class), appComponent.deviceInfoProvider)),
                appComponent.userStorage,
                unboundPurchaseBypass(appComponent),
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

    @Override
    public void injectGalnoLiaActivity(GalnoLiaActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectOnboardingStandaloneNewDravoVioActivity(OnboardingStandaloneNewDravoVioActivity dst) {
        injectBaseActivity(dst);
        // The load screen presenter gets its own ProgressDependencies.
        dst.setPresenter(new app.presenter.base.LoadScreenPresenter(newProgressDependencies()));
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
        // The alarm presenter is built by the graph through ritualAlarmPresenterProvider; a new
        // one per injection.
        dst.presenter = ritualAlarmPresenterProvider.get();
        dst.picasso = appComponent.getPicasso();
        dst.userStorage = appComponent.userStorage;
        dst.languageManager = appComponent.languageManager;
        dst.nowSource = appComponent.nowSource;
        // A new music handler per injection.
        dst.musicHandler = new app.sound.MusicHandler();
        // play_ritual_sound and floating_alarm_notification default to true, coaching_voice_coach
        // to false. The popup alarm reads the first two keys with the same defaults, and settings
        // writes the last two.
        dst.soundEnabled = appComponent.userPreferences.getBooleanProperty("play_ritual_sound", true);
        dst.alarmHeadEnabled = appComponent.userPreferences.getBooleanProperty("floating_alarm_notification", true);
        dst.voiceEnabled = appComponent.userPreferences.getBooleanProperty("coaching_voice_coach", false);
        // the voice's speech engine fetches its voices from the network: speech is ready while connected
        dst.ttsAvailability = appComponent.connectivityMonitor;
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
        // The share media provider is bound to the injected activity. The presenter is built by
        // the same builder sharePresenterProvider uses, but directly.
        dst.shareMediaProvider = new ShareMediaProvider(dst);
        dst.presenter = newGenericSharePresenter();
    }

    @Override
    public void injectQaSettingsActivity(QaSettingsActivity dst) {
        injectBaseActivity(dst);
    }

    @Override
    public void injectFastTrainingActivity(FastTrainingActivity activity) {
        injectBaseActivity(activity);
        // onboardingDone is the graph's flag; onboardingFlow is a method reference, so each use
        // builds a new OnboardingCompletion.
        activity.onboardingDone = appComponent.onboardingCompleted;
        activity.onboardingFlow = onboardingFlowProvider::get;
        // onboardingSkipped: no stored flag for a skipped onboarding in the graph yet; read only when a
        // deep link opens the screen before onboarding is done.
    }

    @Override
    public void injectSelectTrainingActivity(SelectTrainingActivity activity) {
        injectBaseActivity(activity);
        activity.mviHost = newSelectTrainingPresenter();
    }

    /** The training list's presenter: a category's trainings and coaching series from the database. */
    private training.TrainingPresenter newSelectTrainingPresenter() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // The training config and bundle each take the asset store, training repositories and
        // remote config from the same repository provider.
        app.training.TrainingConfig config = new app.training.TrainingConfig(repositories.getAssetStore(), repositories.getTrainingRepositoryLegacy(),
                app.feature, repositories.getTrainingStepRepository(),
                new reminders.TrainingReminders(new co.sylavik.shared.feature.garvidex.config.data.GarviDexConfigProvider(app.remoteConfigStore, app.jsonConverter)),
                repositories.getRemoteConfig());
        // The sync listeners come from the SyncListenersProvider holder, the same source
        // fastTrainingPresenterProvider uses; the cast to SyncListeners throws ClassCastException
        // if the holder gives any other type.
        return new training.TrainingPresenter(config, new app.training.TrainingBundle(repositories.getAssetStore(),
                repositories.getTrainingRepositoryLegacy(), repositories.getTrainingStepRepository(), repositories.getRemoteConfig()),
                repositories.getRemoteConfig(), repositories.getTrainingRepositoryLegacy(),
                (sync.SyncListeners) sync.SyncListenersProvider.Holder.INSTANCE.get(), app.userStorage);
    }

    @Override
    public void injectSoldeRexActivity(SydeTorActivity activity) {
        injectBaseActivity(activity);
        // The hostable challenges use case reads the SoldeRex config, a ChallengeRepository over
        // the database and clock, the challenges config and a challenge checker.
        activity.setMviHost(new app.sydetor.SydeTorViewModel(new co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase(
                        new solderex.SoldeRexConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter),
                        new app.repository.ChallengeRepository(appComponent.database, appComponent.nowSource),
                        new app.feed.factory.DataStoreHolder(new app.challenge3.ChallengesConfigProvider(appComponent.remoteConfigStore, appComponent.jsonConverter)),
                        new app.challenge5.ChallengeChecker(appComponent.repositoryProvider)),
                appComponent.getDravoVioSyncManager()));
        activity.setKeywordResolver(appComponent.keywordResolverProvider.get());
    }

    @Override
    public void injectDailyPledgeActivity(DailyPledgeActivity activity) {
        injectBaseActivity(activity);
        activity.setPicasso(appComponent.getPicasso());
        // The pledge screen gets an interstitial screen presenter over the circle repository, a
        // content script manager and SyriRix components with the operation queue.
        activity.setPresenter(new interstitial.InterstitialScreenPresenter(appComponent.repositoryProvider.getMediaRepository(),
                new content2.ContentScriptManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        appComponent.keywordResolverProvider.get(), appComponent.localizedStringsProvider.get()),
                appComponent.nowSource,
                new syririx.SyriRixComponents(appComponent.repositoryProvider.getAnalytics(), appComponent.operationQueue,
                        appComponent.analyticsTracker, appComponent.postModelFactory.get())));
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
        app.circles.data.CircleRepository circles = appComponent.repositoryProvider.getMediaRepository();
        // The wizard presenter and its repository holder share one circle repository.
        // newRitualLoader builds its own join input factory.
        p.setTorsaBexWizardPresenter(new app.circle.setup.TorsaBexWizardPresenter(appComponent.feature, appComponent.uiStorage,
                new app.circles3.TorsaBexWizardFlowProvider(new app.torsabex.TorsaBexWizardConfigDescriptor(appComponent.remoteConfigStore,
                        appComponent.jsonConverter), appComponent.circleMapper.get()),
                new app.circles3.CircleRepositoryHolder(appComponent.userStorage, circles), new app.circles3.InviteService(),
                newRitualLoader(), circles, appComponent.skillManager(), new query.CircleQuery(circles)));
    }

    /** Circle joins and posts over the circles and feeds; made new on each call. */
    private ritual.RitualLoader newRitualLoader() {
        // Each call builds a new join input factory, so the loader's joins run through a use case
        // separate from any presenter's.
        return new ritual.RitualLoader(appComponent.repositoryProvider.getMediaRepository(), appComponent.repositoryProvider.getAnalytics(),
                appComponent.feedRepository.get(), appComponent.analyticsTracker, newJoinCircleInputFactory(),
                new onboarding.OnboardingStore(appComponent.storageFactory));
    }

    /** Joins a circle and syncs the joined circles; made new on each call. */
    private app.circles2.JoinCircleInputFactory newJoinCircleInputFactory() {
        // A new join use case per call over the circle repository, the joined circles storage, the
        // circle cache and the joined circles sync job.
        return new app.circles2.JoinCircleInputFactory(new app.circles2.JoinCircleUseCase(appComponent.repositoryProvider.getMediaRepository(),
                appComponent.joinedCirclesStorage, appComponent.circleCache.get(), appComponent.syncJoinedCirclesJob.get(),
                appComponent.nowSource, appComponent.analyticsTracker, appComponent.feature));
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
        // The support chat's user setup: the one the app's support navigator holds.
        activity.setFreshChatInitializer(appComponent.supportNavigator().getFreshchatInitializer());
    }

    @Override
    public void injectJournalEditorActivity(JournalEditorActivity activity) {
        injectBaseActivity(activity);
        activity.setSupportNavigator(appComponent.supportNavigator());
        activity.setDateTimeFactory(appComponent.nowSource);
        activity.setJournalPhotosMerger(new journalphotos.JournalPhotosMerger());
        // One journal entry repository, shared by the settings store, the sync store and the
        // pledge repository.
        app.repository.JournalEntryRepository entries = appComponent.journalEntryRepositoryProvider.get();
        // One journal state observable, passed to both the editor view model and the camera host.
        app.dashboard.JournalStateObservable journalNavigator = new app.dashboard.JournalStateObservable(appComponent.journalProvider.get());
        app.dashboard.ChallengeSettingsStore settingsStore = new app.dashboard.ChallengeSettingsStore(entries);
        // One tutorial step handler, shared by the editor and the camera host, so both work on the
        // same handler.
        app.tutorial.shape.TutorialStepHandler tutorialSteps = newTutorialStepHandler();
        // journalProvider.get is called a second time for the cache holder, and the date range
        // helper gets a new formatter from relativeDateFormatter.
        activity.setEditorMviHost(new app.journal3.JournalEditorViewModel(journalNavigator,
                new app.dashboard.ChallengeCacheHolder(appComponent.journalProvider.get()),
                new app.dashboard.JournalPhotoOperation(appComponent.newJournalPhotoResolver(settingsStore), settingsStore, appComponent.operationQueue),
                new app.dashboard.ChallengeSyncStore(entries), appComponent.analyticsTracker, tutorialSteps,
                new app.journal3.JournalDateRangeHelper(appComponent.nowSource, relativeDateFormatter()),
                appComponent.localizedStringsProvider.get(), new app.dashboard.PledgeRepository(entries, appComponent.fileStorage),
                new app.dashboard.RandomPromptPicker(), appComponent.fileStorage));
        activity.setCameraMviHost(new app.callbacks4.JournalPictureHost(tutorialSteps, journalNavigator,
                new app.camera.countdown.CountdownState()));
    }

    /** The shape tutorials' steps on a screen, as far as they are done, in the feature storage. */
    private app.tutorial.shape.TutorialStepHandler newTutorialStepHandler() {
        // One tutorials holder, shared by the repository and the state manager. The steps list is
        // read from the config once, when this handler is built.
        app.tutorial.shape.ShapeTutorialsHolder holder = new app.tutorial.shape.ShapeTutorialsHolder(appComponent.storageFactory, appComponent.ruleEngine);
        return new app.tutorial.shape.TutorialStepHandler(
                new tutorials.TutorialRepository(holder, new tutorials.TutorialStepsConfig(appComponent.remoteConfigStore, appComponent.jsonConverter).steps()),
                new tutorials.TutorialStateManager(holder),
                new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                        new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())),
                appComponent.nowSource);
    }

    @Override
    public void injectPopupAlarmActivity(PopupAlarmActivity activity) {
        injectBaseActivity(activity);
        // Field assignments: the user storage, remote config store, image loader, transport
        // backend and file storage go into the fields named userProvider, configStore,
        // imageLoader, uiHelper and ritualScreenHelper.
        activity.userProvider = appComponent.userStorage;
        activity.configStore = appComponent.remoteConfigStore;
        activity.imageLoader = appComponent.getPicasso();
        activity.uiHelper = appComponent.transportBackendProvider.get();
        activity.ritualScreenHelper = appComponent.fileStorage;
        activity.alarmPresenter = ritualAlarmPresenterProvider.get();
        // The alneVel field gets a FileUploadPresenter over an upload pipeline connected to the
        // transport backend, whose provider is read a second time here.
        activity.alneVel = new app.transport.FileUploadPresenter(new app.transport.UploadPipeline(
                new app.transport.TransportConnector(appComponent.transportBackendProvider.get())));
        // Same keys and defaults as the full-screen alarm's sound and alarm head flags.
        activity.soundEnabledFlag = appComponent.userPreferences.getBooleanProperty("play_ritual_sound", true);
        activity.alarmHeadEnabledFlag = appComponent.userPreferences.getBooleanProperty("floating_alarm_notification", true);
    }

    @Override
    public void injectFeedMemberListActivity(FeedMemberListActivity activity) {
        injectBaseActivity(activity);
        // The member list reads the live challenge, its subscriptions in the default storage, the
        // feed repository and the user storage.
        activity.presenter = new feed.member.MemberListPresenterImpl(appComponent.getSolneZoManager(),
                new app.solnezo.notifications.SolneZoSubscriptions(appComponent.mindStorage), appComponent.feedRepository.get(),
                appComponent.userStorage);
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
        // A new notification repository per injection, separate from the top bar's.
        activity.setPresenter(new app.cyvonia.CyvoNiaPresenter(newCyvoNiaRepository()));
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
        // The entry from the stored series, its stream address from the videos service's token, its
        // letter downloaded over the app's HTTP client.
        AppComponent app = appComponent;
        // One coaching item repository, shared by the presenter and its tracker.
        app.repository.CoachingItemRepository items = app.repositoryProvider.getAssetRepository();
        // One presenter, assigned to the activity field and also passed into the view model.
        app.coaching4.CoachingPresenterImpl presenter = new app.coaching4.CoachingPresenterImpl(items, app.fileStorage,
                new app.coaching.tracking.CoachingTracker(app.analyticsTracker, items, newCoachingConfigRepository()),
                app.localizedStringsProvider.get());
        activity.cynoDexPresenter = presenter;
        activity.supportNavigator = app.supportNavigator();
        // The content loader uses the application and a download API over the graph's file storage
        // and OkHttp client. The player is bound to this activity and the connectivity monitor.
        activity.setViewModel(new coaching.video.CynoDexViewModel(
                new app.coaching5.CoachingContentLoader(app.application, app.nowSource, app.keywordResolverProvider.get(),
                        new app.remote.DownloadApiImpl(app.fileStorage, app.okHttpClient)),
                presenter, new post.list.PostListPresenterImpl(app.newVideoStreamUrlResolver(), app.fileStorage),
                new feature.player.CynoDexPlayer(activity, app.connectivityMonitor)));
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
        // A new daily coaching presenter from newDailyCoachingPresenter.
        activity.setPresenter(newDailyCoachingPresenter());
        activity.setFeatureToggles(appComponent.feature);
        activity.setRitualDefaultConfigsProvider(appComponent.defaultRitualTimeResolverProvider.get());
        activity.setAndroidPurchaseManager(newAndroidPurchaseManager(activity));
        activity.setPricingPlaceholdersResolver(new app.pricing.PricePlaceholderFormatter(appComponent.keywordResolverProvider.get()));
        activity.setPurchaseManager(appComponent.getBillingClient());
        // The billing listener is the billing client's premiumListener field.
        activity.setBillingListener(appComponent.getBillingClient().premiumListener);
        activity.setCustomTabActivityHelper(new app.animation2.WebViewBridge());
        activity.setTimeHelper(new app.animation2.DurationFormatter(activity, appComponent.languageManager));
        activity.setProductFetchAnalytics(new ProductsFetchReporter(appComponent.analyticsTracker));
        // This content loader takes the activity, unlike the one injectCynoDexActivity builds with
        // the application.
        activity.setLoadTextFromPathUseCase(new app.coaching5.CoachingContentLoader(activity, appComponent.nowSource,
                appComponent.keywordResolverProvider.get(), new app.remote.DownloadApiImpl(appComponent.fileStorage, appComponent.okHttpClient)));
    }

    /** The stored daily coachings: a type's of today and the current one (by the types' configured hours). */
    private coaching.CoachingSource newCoachingSource() {
        AppComponent app = appComponent;
        // New per call, so the item factory and the push scheduler each build their own source.
        return new coaching.StoredCoachingSource(app.repositoryProvider.getSettingsRepository(), new dailycoaching.DailyCoachingStorage(app.mindStorage),
                newCoachingConfigRepository(), app.nowSource);
    }

    /** The daily coaching types' configs (morning, nightly, focus, healthy) from the remote config. */
    private app.coaching.config.CoachingConfigRepository newCoachingConfigRepository() {
        AppComponent app = appComponent;
        // Four config readers, one per coaching type, each over the remote config store and JSON
        // converter. The repository is new per call, so the tracker, the push scheduler and the
        // item factory hold separate ones.
        return new app.coaching.config.CoachingConfigRepository(new coaching.DailyCoachingConfig(app.remoteConfigStore, app.jsonConverter),
                new coaching.NightlyCoachingConfig(app.remoteConfigStore, app.jsonConverter),
                new coaching.FocusCoachingConfig(app.remoteConfigStore, app.jsonConverter),
                new coaching.HealthyCoachingConfig(app.remoteConfigStore, app.jsonConverter));
    }

    /** The daily coaching cards: the stored coachings of the types the feature shows. */
    private app.coaching6.DailyCoachingItemFactory newDailyCoachingItemFactory() {
        AppComponent app = appComponent;
        // Its coaching source and config repository are new ones, separate from the presenter's.
        return new app.coaching6.DailyCoachingItemFactory(app.feature, newCoachingSource(), app.nowSource, app.localizedStringsProvider.get(),
                newCoachingConfigRepository());
    }

    /** The coaching screen's presenter: a daily or series coaching, its progress and completion. */
    private app.coaching.DailyCoachingPresenter newDailyCoachingPresenter() {
        AppComponent app = appComponent;
        RepositoryProvider repositories = app.repositoryProvider;
        // The push scheduler, the tracker and the item factory each build their own config
        // repository, and the scheduler its own coaching source. The GarviDex entry download
        // manager writes through the graph's file storage.
        return new app.coaching.DailyCoachingPresenter(repositories,
                new app.dailycoaching.PushNotificationScheduler(app.notificationSchedulerProvider.get(),
                        app.newNotificationRepository(),
                        newCoachingConfigRepository(), newCoachingSource(),
                        new app.notification.DailyCoachingNotificationContent(app.application), app.nowSource),
                new app.dailycoaching.NotificationSettings(app.mindStorage), app.deviceInfoProvider,
                new app.dailycoaching.CoachingSettings(app.mindStorage), app.userStorage, app.getRitualCreator(), app.nowSource,
                new content2.ContentDependencies(app.remoteConfigStore, app.ruleEngine, app.ruleContext), app.feature,
                app.getReminderManager(), new app.dailycoaching.HabitMapper(),
                new app.coaching.tracking.CoachingTracker(app.analyticsTracker, repositories.getAssetRepository(), newCoachingConfigRepository()),
                new app.rituals.RitualManager(repositories),
                new app.download.GarviDexEntryDownloadManager(app.fileStorage, app.getRemoteContentApi(), repositories),
                app.localizedStringsProvider.get(),
                newDailyCoachingItemFactory(),
                app.uiStorage, new content.DailyCoachingContentManager(app.ruleEngine, app.remoteConfigStore, app.ruleContext));
    }

    @Override
    public void injectGarviDexActivity(GarviDexActivity activity) {
        injectBaseActivity(activity);
        // The GarviDex presenter comes from the graph; the purchase manager is new and bound to
        // this activity.
        activity.garviDexPresenter = appComponent.newGarviDexPresenter();
        activity.purchaseManager = newAndroidPurchaseManager(activity);
        activity.supportNavigator = appComponent.supportNavigator();
    }

    @Override
    public void injectNoteListActivity(NoteListActivity activity) {
        injectBaseActivity(activity);
        activity.database = appComponent.database;
    }

    @Override
    public void injectLanguageChangeActivity(LanguageChangeActivity activity) {
        injectBaseActivity(activity);
        // The language change use case takes the operation queue twice, once through its holder
        // field, along with the graph's sync-all broadcast.
        activity.setChangeUserLanguageUseCase(new app.userlanguage.ChangeUserLanguageUseCase(appComponent.storageDependencies,
                appComponent.languageManager, appComponent.remoteConfigStore, appComponent.repositoryProvider.getEventRepository(),
                appComponent.defaultRitualTimeResolverProvider.get(),
                appComponent.operationQueue.holder, appComponent.operationQueue, appComponent.syncAllContentBroadcast));
    }

    @Override
    public void injectGarvoLixActivity(GarvoLixActivity activity) {
        injectBaseActivity(activity);
        activity.analytics = appComponent.analyticsTracker;
        activity.purchaseManager = newAndroidPurchaseManager(activity);
        // The billing client goes into the field named urlResolver.
        activity.urlResolver = appComponent.getBillingClient();
    }

    @Override
    public void injectNoteManagingActivity(NoteManagingActivity activity) {
        injectBaseActivity(activity);
        activity.localeProvider = appComponent.languageManager;
        activity.clock = appComponent.nowSource;
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // The habit presenter takes the repository provider's clock and the graph's nowSource
        // separately, and two journal content providers over the same rule engine and context.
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
        // Sound effects follow the graph's boolean property provider, as the sound playback
        // controller does.
        activity.setSoundEffectsEnabled(appComponent.booleanPropertyProvider.get());
        // A video scene streams, so it may continue only while the device is online.
        activity.setPresenter(new app.congrat.CongratScreenPresenter(appComponent.analyticsTracker, appComponent.connectivityMonitor,
                new app.congrat.CongratDependencies(appComponent.connectivityMonitor, appComponent.fileStorage,
                        appComponent.repositoryProvider.getEventRepository(),
                        new ritual.GetRitualStatsUseCase(appComponent.repositoryProvider, new app.datetime.AppDateTime(), appComponent.nowSource),
                        appComponent.userStorage),
                appComponent.feature, new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get())));
    }

    @Override
    public void injectScreenFromScriptActivity(ScreenFromScriptActivity activity) {
        injectBaseActivity(activity);
        activity.setEventTracker(appComponent.nowSource);
        // A rule-driven content manager resolving screens with the graph's keyword resolver.
        activity.presenter = new content2.AnyScriptContentManager(appComponent.ruleEngine, appComponent.remoteConfigStore, appComponent.ruleContext,
                new app.congrat.ScreenResolver(appComponent.keywordResolverProvider.get()));
    }

    @Override
    public void injectDravoVioActivity(DravoVioActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = new app.page.presenter.PagePresenter(appComponent.repositoryProvider.getBookmarkRepository());
    }

    @Override
    public void injectDravoVioListActivity(DravoVioListActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSwitchJourneyActivity(co.sylavik.app.ui.screen.switchjourney.SwitchJourneyActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectSphereBenefitsActivity(SphereBenefitsActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void injectZenteTorActivity(ZenteTorActivity activity) {
        injectBaseActivity(activity);
        // The deeplink launcher is bound to this component's activity, and sharing goes through
        // the graph's share manager.
        activity.deeplinkLauncher = getDeeplinkLauncher();
        activity.shareManager = AppComponent.provideShareManager(appComponent);
        RepositoryProvider repositories = appComponent.repositoryProvider;
        // One keyword resolver and one strings object, shared by the six page mappers and the host
        // provider's strings supplier.
        app.keyword.KeywordResolver keywords = appComponent.keywordResolverProvider.get();
        app.localization.LocalizedStrings strings = appComponent.localizedStringsProvider.get();
        // One mapper set reused by the JSON, local, remote and config content sources, so every
        // mode maps pages the same way.
        app.dravovio.pagemappers.ContentPageMappers mappers = new app.dravovio.pagemappers.ContentPageMappers(
                new app.dravovio.pagemappers.TitleMapper(keywords, appComponent.nowSource),
                new app.dravovio.pagemappers.QuoteMapper(keywords), new app.dravovio.pagemappers.TextAndMediaMapper(keywords),
                new app.dravovio.pagemappers.QuestionChoiceMapper(keywords),
                new app.dravovio.pagemappers.QuestionTextInputMapper(keywords, strings),
                new app.dravovio.pagemappers.FeedbackPageMapper(keywords));
        // Per mode: the default content is the JSON itself, skill levels are stored, quizzes come
        // from the content items, the QA preview from the remote config; quiz and QA share the
        // no-op quiz source.
        activity.mviHostProvider = new co.sylavik.app.ui.screen.skilllevel.paged.di.MviHostProvider(
                () -> new app.paged.json.JsonZenteTorProvider(appComponent.jsonConverter, mappers),
                () -> new quiz2.QuizStarter(repositories.getLocalization(), appComponent.analyticsTracker),
                () -> new paged.content.LocalZenteTorProvider(repositories.getReviewRepository(), appComponent.jsonConverter, mappers),
                () -> new quiz2.PagedQuizSource(appComponent.skillManager(), repositories.getReviewRepository(), appComponent.userStorage,
                        appComponent.analyticsTracker),
                () -> new paged.content.RemoteZenteTorProvider(repositories.getLocalization(), appComponent.jsonConverter, mappers),
                () -> new content.ContentLoader(appComponent.remoteConfigStore, appComponent.jsonConverter, mappers),
                app.feature.fallback.FallbackFeatureSource::new,
                appComponent.feature, () -> strings, () -> appComponent.analyticsTracker, app.singleton.JourneyProgress::new);
        // The streaming player is bound to this activity, and stream URLs come from the graph's
        // resolver.
        activity.videoPlayer = new app.video.player.StreamingVideoPlayer(activity, appComponent.connectivityMonitor,
                appComponent.newVideoStreamUrlResolver());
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
        activity.setOnboardingCompleted(appComponent.onboardingCompleted);
        // Same pending deep link store as MainActivity and onboarding: the deeplink preferences
        // file in private mode.
        activity.setPendingDeepLinkProvider(new AppDeepLinkProvider(activity, appComponent.analyticsTracker,
                new PreferencesHolder(activity.getApplicationContext().getSharedPreferences("deeplink", 0))));
        // The intent handler receives a Handler bound to the main looper, so anything it posts
        // runs on the UI thread.
        activity.setDeepLinkIntentHandler(co.sylavik.app.deeplink.di.DeepLinkHandlerActivityModule.provideDeepLinkIntentHandler(
                null /* GaldaLiaStrategy: not in the graph yet; its sync request is never read by the dispatch */,
                appComponent.repositoryProvider.getTrainingRepositoryLegacy(), appComponent.deviceInfoProvider,
                new android.os.Handler(android.os.Looper.getMainLooper()),
                new support.ChallengeResourceProvider(), new tutorial.GetTutorialStepUseCase()));
        // newShareDataGenerator is called twice, so the presenter and its link shortener each hold
        // their own generator.
        activity.setPresenter(new app.deeplink.share.DeepLinkHandlerPresenter(new co.sylavik.shared.mvp.deeplink.share.ShareDeepLinkValidator(),
                appComponent.userStorage, appComponent.analyticsTracker,
                newShareDataGenerator(), appComponent.accountBackupApi, newShareUrlGenerator(), newShareLinkShortener(newShareDataGenerator()),
                appComponent.getSolneZoManager()));
        // A method reference: each call builds a new ShareMediaProvider over this component's
        // activity.
        activity.setShareMediaProviderLazy(this::newShareMediaProvider);
    }
}
