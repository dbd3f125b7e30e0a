/*
 * Presents the home "today" screen. It builds the feed of cards, answers taps on each kind of
 * card, and holds the data-change listeners that lead to reloads. Feed data takes one path:
 * fetchAndDisplayFeed may load members first, then buildFeed runs TodayItemsUseCase in the
 * background and hands the result to a display callback. refreshFeed, loadItems and the deferred
 * chains all end there. Most card taps either start with loadData on a background thread and
 * continue on the UI thread, or pass an action to sectionPresenter.advanceTutorial along with the
 * card type. onViewAttached and onViewDetached must be called in pairs, and the fields active and
 * feedLoaded are state shared by many methods.
 */
package app.home;

import co.sylavik.shared.AppDeeplinks;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Card;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.enums.SkillLevelType;
import co.sylavik.shared.data.source.remote.FeedbackReporter;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.util.Debouncer;
import co.sylavik.shared.util.Debouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.today.model.CustomCardItem;
import app.today.model.ItemState;
import app.today.model.JourneyItem;
import app.today.model.TodayPlanItem;
import app.ui.model.CardType;
import app.ui.model.TutorialScreen;
import backup.restore.RestoreController;
import app.tasks3.TaskCallable;
import onboarding3.BackgroundTask;
import onboarding3.FilterPredicate;
import onboarding3.MainInterstitialRunnable;
import onboarding3.MainTaskRunnable;
import onboarding3.TaskDispatcher;
import cards.CardResultHandler;
import checks.Checks;
import loaders.CircleLoader;
import coaching.CoachingAction;
import app.config4.RemoteConfigStore;
import dravovio.sync.DravoVioSyncManager;
import app.async.TaskContinuation;
import app.async.UseCaseContinuation;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.RitualSyncer;
import app.dailycheck.SkillManager;
import app.database2.MultiTaskCallable;
import app.deeplink3.DeeplinkLauncher;
import deletion.ItemDeleteCallable;
import app.analytics3.DispatchCallable;
import app.tasks2.DispatchCallback;
import dispatch.SectionDispatchCallback;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;
import events.NotificationEvent;
import feedsync.FeedRefreshContinuation;
import notify.MelviMexConfigListener;
import app.cyvonia.CallbackDispatcher;
import app.featureprovider.FeatureGate;
import home.items.AlarmHeadItem;
import home.items.AlarmSavingModeItem;
import home.items.ChallengeCardItem;
import home.items.CurrentRitualItem;
import home.items.DailyCoachingItem;
import home.items.CardData;
import home.items.DataItem;
import home.items.GarvoLixItem;
import home.items.HomeItem;
import home.items.LifecycleCardItem;
import home.items.MakeMeFabulousItem;
import home.items.EnableAlarmsItem;
import home.items.InternetRequiredItem;
import home.items.RateItem;
import home.items.ReminderItem;
import home.items.ActiveRitualItem;
import home.items.RitualCardItem;
import home.items.RitualSummary;
import home.items.SphereReminderItem;
import home.items.SphereSubscribersItem;
import home.items.TodaySectionType;
import app.ritual4.RitualCallTask;
import login.LoginChainFunction;
import app.language.LanguageSettingsScreen;
import logging.LazyUtils;
import live.model.SolneZo;
import app.solnezo.notifications.SolneZoManager;
import challenge.Challenge;
import feed.DravoVioFeedId;
import mappers.VoidMapper;
import members2.HomeCard;
import members2.LoadMembersUseCase;
import message.BubbleMessage;
import message.FullScreenMessage;
import message.OverlayMessage;
import message.PrimaryActionMessage;
import mvp.View2;
import app.notifications2.NotificationScheduler;
import notify.ContentNotifier;
import notify.FlagNotifier;
import floating.asset.FloatingAssetConfigListener;
import notify.NotifierRegistry;
import notify.SkillLevelsNotifier;
import notify.StaticNotifier;
import notify.TimedOfferNotifier;

import org.joda.time.DateTime;

import app.discussion.model.PostModel;
import app.post.PostDetailsEvents;
import app.postaction.PostAction;
import app.feed.factory.IdMatchPredicate;
import app.congrat.SwitchCallback;
import purchase.PurchaseRefreshTask;
import app.repository.SkillLinkRepository;
import app.repository.RepositoryProvider;
import app.repository.RepositoryTaskContinuation;
import app.repository.RitualRepository;
import app.repository.SettingsRepository;
import app.repository.SortComparator;
import app.repository.DailyCoachingStore;
import app.repository.UserHabitRepository;
import app.ui.lottie2.ResultDispatcher;
import app.draridor.DrariDorInvoker;
import app.zenrator.ZenraTorConfigAdapter;
import app.share2.ShareTaskCallback;
import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;
import support.StreamSelectors;
import text.StringUtils;
import tabs.TabsProvider;
import tasks.Task;
import tasks.Continuation;
import tasks.ValueHolder;
import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.today5.FeatureBinding;
import app.today5.HomeCardSectionProvider;
import app.today5.PropertyMapper;
import app.today5.RitualBubbleBundle;
import app.today5.RitualStateTracker;
import app.today5.TodayItemsUseCase;
import today.TodayPlanMapper;
import app.tutorial.shape.ShapeTutorialView;
import app.tutorial.shape.TutorialStepHandler;
import app.tutorial.shape.TutorialStepListener;
import viewcommands.ItemViewCommand;
import app.callbacks4.MultiActionHandler;

public final class TodayPresenter extends HomePresenter implements RitualSyncer.SyncOptions, RestoreController.RestoreListener, TutorialStepListener, ShapeTutorialView {

    /**
     * Action kept across saveState and restoreState under the key "deferredPostAction". showHint
     * runs ActionCallback only while this is non-null and its action code is 3.
     */
    public PostAction deferredPostAction;
    public PostModel lastDeletedPost;
    /**
     * Optional listener on clockSource.storage. Attach and detach skip it while it is null.
     */
    public FloatingAssetConfigListener timerSubscriber;
    /**
     * Gate for refreshFeed: while true, refreshFeed returns a finished task and fetches nothing.
     * refresh sets it and showEmpty clears it.
     */
    public boolean feedLoaded = false;
    /** Set once the congrat screen has been opened on the view. */
    public boolean congratShown = false;

    public final RepositoryProvider dataManager;
    public final TodayItemsUseCase feedRepository;
    public final NotificationScheduler eventTracker;
    public final SkillManager dravoVioStore;
    public final ReminderManager ritualStore;
    public final UiStorage clockSource;
    public final UserStorage settingsStore;
    public final FeedbackReporter remoteDataSource;
    public final LanguageSettingsScreen featureFlags;
    public final DravoVioSyncManager contentRepository;
    public final BillingClient billingManager;
    public final RitualStateTracker syncController;
    public final BooleanProperty deferredSyncA;
    public final BooleanProperty deferredSyncB;

    public final AnalyticsTracker analytics;
    public final SolneZoManager homeStatsProvider;
    public final LoadMembersUseCase feedUseCase;
    public final RitualSyncer sessionTracker;
    public final PresenterHolder navigationHost;
    public final RemoteConfigStore cardNavigator;
    public final RestoreController userEventSource;
    public final RitualCreator ritualRepository;
    public final ZenraTorConfigAdapter editorialUseCase;
    public final TabsProvider pledgeUseCase;
    public final Feature featureToggles;
    public final DeeplinkLauncher<?> deeplinkLauncher;
    public final FeatureBinding homeSectionLoader;
    public final TutorialStepHandler sectionPresenter;
    public final TodayPlanMapper planMapper;
    public final HomeCardSectionProvider planCardMapper;
    public final RitualBubbleBundle dailyPledgeSource;
    public final PostDetailsEvents notificationRepository;
    public final FeatureGate ritualEditor;
    public final NowSource timeProvider;
    public final FloatingAssetHandler floatingAssetHandler;
    /**
     * Debouncer used by hideError. Every refresh uses the same key, "TodayPresenter", so
     * putIfAbsent leaves at most one task stored under it at a time.
     */
    public final Debouncer<String> refreshExecutor;

    public final StaticNotifier feedCardSubscriber;
    public final TimedOfferNotifier progressSubscriber;
    public final FlagNotifier planSubscriber;
    public final ContentNotifier ritualSubscriber;
    public final NotifierRegistry dravoVioSubscriber;
    public final ReloadCallback syncSubscriber;
    /**
     * Mirrors whether the five data notifiers were last enabled or disabled by showLoading and
     * hideLoading. Both methods act only when the value changes, so repeated calls do nothing.
     */
    public boolean active;
    /**
     * Built in the constructor from its own HomeCallbacks in mode 2. It is added to
     * clockSource.storage on attach and removed on detach.
     */
    public MelviMexConfigListener statsListener;

    /**
     * Stores the collaborators and builds each listener once. Attach and detach then pass the very
     * same objects, so detach removes exactly what attach added.
     */
    public TodayPresenter(RepositoryProvider dataManager,
                          TodayItemsUseCase feedRepository,
                          NotificationScheduler eventTracker,
                          SkillManager dravoVioStore,
                          ReminderManager ritualStore,
                          UiStorage clockSource,
                          UserStorage settingsStore,
                          FeedbackReporter remoteDataSource,
                          LanguageSettingsScreen featureFlags,
                          DravoVioSyncManager contentRepository,
                          BillingClient billingManager,
                          RitualStateTracker syncController,
                          BooleanProperty deferredSyncA,
                          BooleanProperty deferredSyncB,
                          AnalyticsTracker analytics,
                          SolneZoManager homeStatsProvider,
                          LoadMembersUseCase feedUseCase,
                          RitualSyncer sessionTracker,
                          RestoreController userEventSource,
                          PresenterHolder navigationHost,
                          RemoteConfigStore cardNavigator,
                          Debouncer concurrent,
                          RitualCreator ritualRepository,
                          ZenraTorConfigAdapter editorialUseCase,
                          TabsProvider pledgeUseCase,
                          Feature featureToggles,
                          DeeplinkLauncher deeplinkLauncher,
                          FeatureBinding homeSectionLoader,
                          TutorialStepHandler sectionPresenter,
                          TodayPlanMapper planMapper,
                          HomeCardSectionProvider planCardMapper,
                          RitualBubbleBundle dailyPledgeSource,
                          PostDetailsEvents notificationRepository,
                          FeatureGate ritualEditor,
                          NowSource timeProvider,
                          FloatingAssetHandler floatingAssetHandler) {
        this.dataManager = dataManager;
        this.feedRepository = feedRepository;
        this.eventTracker = eventTracker;
        this.dravoVioStore = dravoVioStore;
        this.ritualStore = ritualStore;
        this.clockSource = clockSource;
        this.settingsStore = settingsStore;
        this.remoteDataSource = remoteDataSource;
        this.featureFlags = featureFlags;
        this.contentRepository = contentRepository;
        this.billingManager = billingManager;
        this.syncController = syncController;
        this.deferredSyncA = deferredSyncA;
        this.deferredSyncB = deferredSyncB;
        this.analytics = analytics;
        this.homeStatsProvider = homeStatsProvider;
        this.feedUseCase = feedUseCase;
        this.sessionTracker = sessionTracker;
        this.userEventSource = userEventSource;
        this.navigationHost = navigationHost;
        this.cardNavigator = cardNavigator;
        this.ritualRepository = ritualRepository;
        this.editorialUseCase = editorialUseCase;
        this.pledgeUseCase = pledgeUseCase;
        this.featureToggles = featureToggles;
        this.deeplinkLauncher = deeplinkLauncher;
        this.homeSectionLoader = homeSectionLoader;
        this.sectionPresenter = sectionPresenter;
        this.planMapper = planMapper;
        this.planCardMapper = planCardMapper;
        this.dailyPledgeSource = dailyPledgeSource;
        this.notificationRepository = notificationRepository;
        this.ritualEditor = ritualEditor;
        this.timeProvider = timeProvider;
        this.floatingAssetHandler = floatingAssetHandler;

        refreshExecutor = new Debouncer<>();

        // One HomeCallbacks in mode 1 is shared by the static, timed-offer, flag and content
        // notifiers and by the NotifierRegistry. Changes seen by any of them end in the same
        // callback object.
        HomeCallbacks homeCallbacks = new HomeCallbacks(this, 1);

        feedCardSubscriber = new StaticNotifier(homeCallbacks);
        progressSubscriber = new TimedOfferNotifier(homeCallbacks);
        planSubscriber = new FlagNotifier(homeCallbacks);
        ActionCallback actionCallback = new ActionCallback(this, 1);
        // The content notifier also gets an ActionCallback in mode 1, unlike the other notifiers,
        // which take only the shared callbacks.
        ritualSubscriber = new ContentNotifier(homeCallbacks, actionCallback);
        AlarmEnabler alarmEnabler = new AlarmEnabler(this);
        dravoVioSubscriber =
                new NotifierRegistry(
                        dravoVioStore,
                        dataManager.getReviewRepository(),
                        dataManager.getLogger(),
                        homeCallbacks,
                        alarmEnabler);
        // Added to syncController.listeners on attach and removed on detach, in both cases under
        // that tracker's lock.
        syncSubscriber = new ReloadCallback(this);

        // Starts as true. The first showLoading therefore changes nothing until hideLoading has
        // set this to false.
        active = true;

        HomeCallbacks statsCallbacks = new HomeCallbacks(this, 2);
        statsListener = new MelviMexConfigListener(statsCallbacks);
    }

    /**
     * Registers each notifier on the database of its repository, then the sync and restore
     * listeners and the storage listeners. It also points navigationHost at this presenter, so
     * everything reachable from the view is wired only between attach and detach.
     */
    @Override
    public final void onViewAttached(HomeView view) {
        // Every listener added here has a matching removal in onViewDetached. Keep the two methods
        // in step when adding a source.
        RitualRepository rituals = dataManager.getEventRepository();
        rituals.database.registerDataChangedNotifier(feedCardSubscriber);
        SettingsRepository userHabits = dataManager.getCourseRepository();
        userHabits.database.registerDataChangedNotifier(ritualSubscriber);
        NotifierRegistry dravoVioSubscriber = this.dravoVioSubscriber;
        // The registry's flag is raised before its skill-levels notifier is registered.
        // onViewDetached lowers it before unregistering.
        dravoVioSubscriber.registered = true;
        SkillLinkRepository events = dravoVioSubscriber.skillLinkRepository;
        SkillLevelsNotifier ritualNotifier = dravoVioSubscriber.skillLevelsNotifier;
        events.database.registerDataChangedNotifier(ritualNotifier);
        UserHabitRepository skillLevels = dataManager.getProgressRepository();
        skillLevels.database.registerDataChangedNotifier(progressSubscriber);
        DailyCoachingStore userActions = dataManager.getSettingsRepository();
        userActions.database.registerDataChangedNotifier(planSubscriber);

        RitualStateTracker syncController = this.syncController;
        ReloadCallback syncSubscriber = this.syncSubscriber;
        // The list is changed while holding syncController's monitor, the same lock onViewDetached
        // takes for removal.
        synchronized (syncController) {
            syncController.listeners.add(syncSubscriber);
        }
        // This presenter is passed in as RitualSyncer.SyncOptions. Detach calls pause() rather
        // than undoing this call.
        sessionTracker.configure(this);
        userEventSource.progressListeners.add(this);

        // Lets navigationHost reach this presenter while a view is attached. Detach sets it back
        // to null.
        navigationHost.presenter = this;

        FloatingAssetConfigListener timerSubscriber = this.timerSubscriber;
        if (timerSubscriber != null) {
            clockSource.storage.addListener(timerSubscriber);
        }
        MelviMexConfigListener statsListener = this.statsListener;
        if (statsListener != null) {
            clockSource.storage.addListener(statsListener);
        }
    }

    /**
     * Reverses onViewAttached step by step with the same listener objects, lowers the registry
     * flag, pauses sessionTracker and clears navigationHost.presenter.
     */
    @Override
    public final void onViewDetached(HomeView view) {
        RitualRepository rituals = dataManager.getEventRepository();
        rituals.database.unregisterDataChangedNotifier(feedCardSubscriber);
        SettingsRepository userHabits = dataManager.getCourseRepository();
        userHabits.database.unregisterDataChangedNotifier(ritualSubscriber);
        NotifierRegistry dravoVioSubscriber = this.dravoVioSubscriber;
        dravoVioSubscriber.registered = false;
        SkillLinkRepository events = dravoVioSubscriber.skillLinkRepository;
        SkillLevelsNotifier ritualNotifier = dravoVioSubscriber.skillLevelsNotifier;
        events.database.unregisterDataChangedNotifier(ritualNotifier);
        UserHabitRepository skillLevels = dataManager.getProgressRepository();
        skillLevels.database.unregisterDataChangedNotifier(progressSubscriber);
        DailyCoachingStore userActions = dataManager.getSettingsRepository();
        userActions.database.unregisterDataChangedNotifier(planSubscriber);

        RitualStateTracker syncController = this.syncController;
        ReloadCallback syncSubscriber = this.syncSubscriber;
        synchronized (syncController) {
            syncController.listeners.remove(syncSubscriber);
        }
        sessionTracker.pause();
        userEventSource.progressListeners.remove(this);

        navigationHost.presenter = null;

        FloatingAssetConfigListener timerSubscriber = this.timerSubscriber;
        if (timerSubscriber != null) {
            clockSource.storage.removeListener(timerSubscriber);
        }
        MelviMexConfigListener statsListener = this.statsListener;
        if (statsListener != null) {
            clockSource.storage.removeListener(statsListener);
        }
    }

    /**
     * Only deferredPostAction is saved. When it is null, an empty map is returned.
     */
    @Override
    public final Map<String, Object> saveState() {
        HashMap<String, Object> map = new HashMap<>();
        PostAction postAction = deferredPostAction;
        if (postAction != null) {
            map.put("deferredPostAction", postAction);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void restoreState(HashMap savedState) {
        // A missing key or a value of another type leaves the current field as it is, so a restore
        // never clears an action already set.
        Object deferredActionobject = savedState.get("deferredPostAction");
        if (deferredActionobject instanceof PostAction) {
            deferredPostAction = (PostAction) deferredActionobject;
        }
    }

    /**
     * Runs in three steps. PresenterTaskCallable in mode 1 runs on a background thread,
     * TodayLoader turns its result into a further task, and HomeCallbacks in mode 0 receives that
     * task's result.
     */
    @Override
    public final void started() {
        Task.callInBackground(new PresenterTaskCallable(this, 1))
                .onSuccessTask((Continuation) completed -> (Task) new TodayLoader(this).resolve(completed.getResult()))
                .onSuccess((Continuation) completed -> { new HomeCallbacks(this, 0).accept(completed.getResult()); return completed.getResult(); });
    }

    @Override
    public final void stopped() {
        // Starts ChallengeResetTask in mode 0 in the background and does not wait for it.
        // onComplete uses mode 1 of the same class.
        Task.callInBackground(new ChallengeResetTask(this, 0));
    }

    // ------- VIEW INTERACTIONS -------

    @Override
    public final void openRitual(CurrentRitualItem item) {
        // The ritual is not opened here. DeferredAction in mode 0 is handed to the tutorial
        // handler together with the CURRENT_RITUAL card type.
        DeferredAction openRitualRunnable = new DeferredAction(this, item, 0);

        sectionPresenter.advanceTutorial(CardType.CURRENT_RITUAL, null, this, openRitualRunnable);
    }

    @Override
    public final void changeDravoVio(String trackId) {
        dravoVioStore.setDravoVio(trackId);
    }

    @Override
    public final void dismissTutorial() {
        // DispatchCallable in mode 23 runs on the UI thread executor.
        Task.call(new DispatchCallable(this, 23), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void refresh() {
        // Only marks the feed as loaded and starts no fetch. Later refreshFeed calls return at
        // once until showEmpty clears the flag.
        feedLoaded = true;
    }

    /**
     * Progress counts are ignored; only completion is handled.
     */
    @Override
    public final void onProgress(int numberOfProcessedTasks) {
    }

    @Override
    public final void onComplete() {
        // When a restore completes, ChallengeResetTask in mode 1 runs in the background. On
        // success a new AlarmEnabler gets its result on the UI thread.
        Task.callInBackground(new ChallengeResetTask(this, 1)).onSuccess((Continuation) completed -> { new AlarmEnabler(this).onResult(completed.getResult()); return null; }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Enables all five notifiers again, including the skill-levels notifier held inside the
     * registry. The guard makes a second call in a row a no-op.
     */
    @Override
    public final void showLoading() {
        if (!active) {
            active = true;
            feedCardSubscriber.setEnabled(true);
            progressSubscriber.setEnabled(true);
            dravoVioSubscriber.skillLevelsNotifier.setEnabled(true);
            ritualSubscriber.setEnabled(true);
            planSubscriber.setEnabled(true);
        }
    }

    /**
     * Disables the same five notifiers that showLoading enables. Registration is untouched, so
     * they stay attached to their databases while disabled.
     */
    @Override
    public final void hideLoading() {
        if (active) {
            active = false;
            feedCardSubscriber.setEnabled(false);
            progressSubscriber.setEnabled(false);
            dravoVioSubscriber.skillLevelsNotifier.setEnabled(false);
            ritualSubscriber.setEnabled(false);
            planSubscriber.setEnabled(false);
        }
    }

    @Override
    public final void showEmpty() {
        // Clears the loaded flag, so the next refreshFeed fetches again. hideError then schedules
        // the debounced refresh.
        feedLoaded = false;
        hideError();
    }

    @Override
    public final void showError() {
        // Asks the tutorial handler to show the HOME step if it can.
        sectionPresenter.showStepIfPossible(TutorialScreen.HOME, this);
    }

    /**
     * Each call builds a new PurchaseRefreshTask in mode 3 inside a delayed task. If no task is
     * stored under the key, this one is stored and scheduled 300 ms ahead. If one is stored, that
     * task is asked to refresh its deadline, and the loop tries putIfAbsent again only when the
     * answer is false. For example, two calls 100 ms apart leave one stored task rather than two.
     */
    @Override
    public final void hideError() {
        PurchaseRefreshTask refreshTask = new PurchaseRefreshTask(this, 3);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Debouncer<String> debouncer = refreshExecutor;
        // The same TimeUnit is given to the task and to schedule, so the 300 below is read as
        // milliseconds.
        Debouncer.DebouncedTask newTask = debouncer.new DebouncedTask(refreshTask, unit);
        Debouncer.DebouncedTask pendingTask;
        // Schedules the refresh unless one is already pending for this key and can be postponed
        do {
            pendingTask = debouncer.tasks.putIfAbsent("TodayPresenter", newTask);
            if (pendingTask == null) {
                // Only the call whose putIfAbsent stored newTask schedules it. A call that finds a
                // pending task never schedules its own instance.
                debouncer.executor.schedule(newTask, 300, unit);
            }
        } while (pendingTask != null && !pendingTask.refreshDeadlineAndGet());
    }

    /**
     * Reads the current DravoVio id at call time and hands it to CardsChangeContinuation after the
     * card has loaded. DispatchCallback in mode 27 follows on success.
     */
    @Override
    public final Task<Void> saveItem(InternetRequiredItem item) {
        String currentDravoVioId = dravoVioStore.getCurrentDravoVioId();
        return loadData(item.card)
                .continueWith(new CardsChangeContinuation(this, currentDravoVioId))
                .onSuccess(new DispatchCallback(27, this, item));
    }

    /**
     * Same shape as saveItem: load the card, continue with TaskContinuation in mode 18, then
     * DispatchCallback in mode 25 on success.
     */
    @Override
    public final Task<Void> removeItem(DataItem item) {
        return loadData(item.card)
                .continueWith(new TaskContinuation(18, this, item))
                .onSuccess(new DispatchCallback(25, this, item));
    }

    /**
     * Refetches around the deleted item's id through fetchFeedAt, with skipCoursePoolRefill false.
     */
    @Override
    public final Task<Void> deleteItem(String deletedItemId) {
        return fetchFeedAt(deletedItemId, false);
    }

    @Override
    public final void showBadge(AlarmSavingModeItem item) {
        // CardResultHandler in mode 2 gets the load result on the UI thread.
        loadData(item.card)
                .continueWith(new CardResultHandler(2, this, item), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Writes the schedule in the background with the chosen time and the skipDate flag.
     * TodayPlanTask in mode 0 follows, then ResultDispatcher in mode 11 on the UI thread with the
     * same time and item.
     */
    @Override
    public final void scheduleCard(ReminderItem scheduleCard,
                                   DateTime future,
                                   boolean skipDate) {
        Task.callInBackground(new ScheduledCallable(this, scheduleCard, future, skipDate, 0))
                .continueWith(new TodayPlanTask(this, 0))
                .continueWith(new ResultDispatcher(11, this, future, scheduleCard), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showCard(ReminderItem item) {
        // RitualCallTask in mode 1 runs in the background. RepositoryTaskContinuation in mode 5
        // with false then continues on the UI thread.
        Task.callInBackground(new RitualCallTask(1, this, item))
                .continueWithTask(new RepositoryTaskContinuation(5, this, false), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * With the language feature enabled, deferredSyncB is set to TRUE before the background work
     * starts. Otherwise the item goes straight to the view through ShareTaskCallback in mode 18.
     */
    @Override
    public final void showAlert(AlarmHeadItem item) {
        if (featureFlags.isEnabled()) {
            deferredSyncB.setValue(Boolean.TRUE);
            Task.callInBackground(new OnboardingTaskCallable(2, this, item))
                    .continueWithTask(new RepositoryTaskContinuation(5, this, false), Task.UI_THREAD_EXECUTOR, null);
        } else {
            runOnView(new ShareTaskCallback(item, 18));
        }
    }

    /**
     * Mirrors showAlert but sets deferredSyncA, and without the feature it uses CoachingAction in
     * mode 0. Both methods use OnboardingTaskCallable in mode 2 when the feature is enabled.
     */
    @Override
    public final void showSheet(ChallengeCardItem item) {
        if (featureFlags.isEnabled()) {
            deferredSyncA.setValue(Boolean.TRUE);
            Task.callInBackground(new OnboardingTaskCallable(2, this, item))
                    .continueWithTask(new RepositoryTaskContinuation(5, this, false), Task.UI_THREAD_EXECUTOR, null);
        } else {
            runOnView(new CoachingAction(item, 0));
        }
    }

    @Override
    public final void showNotice(RitualCardItem item) {
        // TaskContinuation in mode 17 gets the load result on the UI thread.
        loadData(item.card)
                .continueWith(new TaskContinuation(17, this, item), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showResult(LifecycleCardItem item) {
        // UseCaseContinuation in mode 23 gets the load result on the UI thread.
        loadData(item.card)
                .continueWith(new UseCaseContinuation(23, this, item), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Needs no loading; the item is passed straight to the view with SwitchCallback in mode 15.
     */
    @Override
    public final void showReminder(DailyCoachingItem item) {
        runOnView(new app.presenter2.SwitchCallback(item, 15));
    }

    @Override
    public final void showOffer(RateItem item) {
        // Same as showReminder but with mode 17.
        runOnView(new app.presenter2.SwitchCallback(item, 17));
    }

    @Override
    public final void showCount(MakeMeFabulousItem item) {
        // UseCaseContinuation in mode 22 gets the load result on the UI thread.
        loadData(item.card)
                .continueWith(new UseCaseContinuation(22, this, item), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * BackgroundTask in mode 8 gets the title and description in the background.
     * UseCaseContinuation in mode 24 follows on success, and TodayPlanTask in mode 2 ends the
     * chain on the UI thread.
     */
    @Override
    public final void showMessage(RateItem paywallItem, String title, String description) {
        Task.callInBackground(new BackgroundTask(8, this, title, description))
                .onSuccess(new UseCaseContinuation(24, this, paywallItem))
                .continueWith(new TodayPlanTask(this, 2), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showOfferDetail(RateItem item) {
        // Goes through loadSection, not loadData, so the item's deletion-style callable in mode 29
        // runs first.
        loadSection(item).continueWith(new SequenceTask(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showDialog(EnableAlarmsItem item) {
        // Load, then LoginChainFunction in mode 1, then TodayPlanTask in mode 1 on the UI thread.
        loadData(item.card)
                .continueWith(new LoginChainFunction(this, 1))
                .continueWith(new TodayPlanTask(this, 1), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showSkill(PostModel pledgeData) {
        // CardCallbackRunnable in mode 2 is handed to the tutorial handler under the PLEDGE card
        // type rather than run here.
        CardCallbackRunnable loadSectionRunnable = new CardCallbackRunnable(this, pledgeData, 2);
        sectionPresenter.advanceTutorial(CardType.PLEDGE, null, this, loadSectionRunnable);
    }

    @Override
    public final void showSkillDetail(SphereReminderItem skillOrientationItem) {
        // DispatchCallback in mode 24 gets the load result on the UI thread.
        loadData(skillOrientationItem.card)
                .continueWith(new DispatchCallback(24, this, skillOrientationItem), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showSummary(HomeItem item) {
        // Passed straight to the view through MultiActionHandler in mode 29; showStats uses mode
        // 28.
        runOnView(new MultiActionHandler(item, 29));
    }

    @Override
    public final void showStats(RitualSummary target) {
        runOnView(new MultiActionHandler(target, 28));
    }

    /**
     * The path depends on whether the user is premium. A premium user takes a two-step chain:
     * DravoVioSetupTask on the background executor, then TaskDispatcher in mode 13 on the UI
     * thread. Others get ItemDeleteCallable in mode 28 and CardResultHandler in mode 1.
     */
    @Override
    public final void showRemoved(DataItem item) {
        if (settingsStore.isPremium()) {
            String trackId = item.card.getData();
            // The same holders go to DravoVioSetupTask, and fullSkillTracksChecked also goes to
            // the UI step. fullSkillTracksChecked starts as FALSE; the other three have no initial
            // value.
            ValueHolder trackToRestoreTaskCompletionSource = new ValueHolder<>();
            ValueHolder goalToRestoreTaskCompletionSource = new ValueHolder<>();
            ValueHolder freeSkillTracksChecked = new ValueHolder<>();
            ValueHolder fullSkillTracksChecked = new ValueHolder<>(Boolean.FALSE);

            loadData(item.card)
                    .continueWith(new DravoVioSetupTask(this, trackToRestoreTaskCompletionSource, trackId, goalToRestoreTaskCompletionSource, fullSkillTracksChecked, freeSkillTracksChecked, item), Task.BACKGROUND_EXECUTOR)
                    .continueWith(new TaskDispatcher(13, this, fullSkillTracksChecked, item), Task.UI_THREAD_EXECUTOR, null);
        } else {
            Task.callInBackground(new ItemDeleteCallable(28, this, item))
                    .continueWith(new CardResultHandler(1, this, item), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    /**
     * Shared first step for most card taps: RitualCallTask in mode 3 runs on a background thread
     * with the card. Each caller adds its own continuation, usually on the UI thread.
     */
    public final Task<Void> loadData(Card card) {
        return Task.callInBackground(new RitualCallTask(3, this, card));
    }

    /**
     * Takes the background path only when the item is in progress, has an active ritual and that
     * ritual's skill level has a LordeRen. A missing link at any level falls through to the plain
     * CardViewCallback at the end.
     */
    @Override
    public final void openRitualEdit(CurrentRitualItem item) {
        if (item.inProgress) {
            ActiveRitualItem activeRitual = item.activeRitual;
            if (activeRitual != null) {
                LordeRen activeGoal = activeRitual.skillLevel.getLordeRen();
                if (activeGoal != null) {
                    List<String> expiredRitualIds = activeGoal.getHabitIds();
                    // The goal's habit ids go to MultiTaskCallable in mode 6 with the item's
                    // source. ScreenActionHandler in mode 0 handles the result and SwitchCallback
                    // in mode 20 handles errors.
                    Task.callInBackground(new MultiTaskCallable(6, this, item.source, expiredRitualIds))
                            .subscribe(new ScreenActionHandler(0, this, item)::onResult, new SwitchCallback(20, this, item));
                    // Returns so the fallback view command below does not also run.
                    return;
                }
            }
        }
        runOnView(new CardViewCallback(item, 0));
    }

    @Override
    public final void openRitualWith(CurrentRitualItem availableRitual,
                                     String id) {
        // For an in-progress item, only the first entry whose id matches reaches EventPoster. When
        // no entry matches, nothing happens at all.
        if (availableRitual.inProgress) {
            availableRitual.entries.stream()
                    .filter(new IdMatchPredicate(id, 6))
                    .findFirst()
                    .ifPresent(new EventPoster(this, availableRitual, id));
        } else {
            runOnView(new CardViewCallback(availableRitual, 0));
        }
    }

    /**
     * When feedLoaded is true, a finished task with null is returned and no fetch starts.
     * Otherwise the feed is fetched with no previous items and the event is mapped to Void.
     */
    public final Task<Void> refreshFeed() {
        if (feedLoaded) {
            return Task.forResult(null);
        }
        return fetchAndDisplayFeed(null).map(new VoidMapper(5));
    }

    /**
     * Counts items dated after the stored "home_screen_latest_action" time, but never returns less
     * than 1. No stored time gives 0, so the result is 1. No matching items also gives 1. Four
     * matching items give 4.
     */
    public final int countNewItems(List<CardData> items) {
        DateTime recentActionDateTime = clockSource.storage.getDateTime("home_screen_latest_action");

        int newCount;
        if (recentActionDateTime != null) {
            // Items are selected and reduced to their date-bearing values by the helpers, then
            // sorted. The count below is taken from this list.
            List filteredItems = (List) android.support.v4.media.SharedHelpers.extractFields(23, StreamSelectors.select(28, items.stream()))
                    .sorted(new SortComparator(11))
                    .collect(Collectors.toList());
            newCount = (int) filteredItems
                    .stream()
                    .filter(new FilterPredicate(recentActionDateTime, 16))
                    .count();
        } else {
            newCount = 0;
        }

        // The floor of 1 also applies when the list is empty.
        return Math.max(newCount, 1);
    }

    @Override
    public final Task<NotificationEvent> loadItems(List<CardData> items) {
        // The given items go through as previousItems. FeedResultCallback in mode 0 then maps the
        // resulting event.
        return fetchAndDisplayFeed(items).continueWith(new FeedResultCallback(this, 0));
    }

    /**
     * Builds the request from the current day and the current DravoVio id. When the last joined
     * feed is present and not a skill-track feed, members are loaded first; every other case calls
     * buildFeed directly.
     */
    public final Task<NotificationEvent> fetchAndDisplayFeed(List<CardData> previousItems) {
        Ln.i("TodayPresenter", "fetchAndDisplayFeed() called");

        AppDateTime.create();
        // The view time comes from timeProvider rather than the system clock and is adjusted to
        // the day before it goes into the request.
        DateTime currentViewDateTime = AppDateTime.adjustToDay(timeProvider.now());
        String dravoVioId = dravoVioStore.getCurrentDravoVioId();
        Optional<Challenge> lastJoinedFeedId = homeStatsProvider.getLastJoinedFeedId();
        TodayItemsUseCase.RequestValuesBuilder feedRequestValuesBuilder = new TodayItemsUseCase.RequestValuesBuilder();
        feedRequestValuesBuilder.viewDateTime = currentViewDateTime;
        feedRequestValuesBuilder.dravoVioId = dravoVioId;

        // Members are loaded first only for a joined feed that is not a skill-track feed. Every
        // other case builds the feed straight away, with solneZoMembers set to null.
        if (lastJoinedFeedId.isPresent()
                && !DravoVioFeedId.isDravoVioFeed(lastJoinedFeedId.get().getId())) {

            Challenge feed = lastJoinedFeedId.get();
            DravoVio dravoVio = dataManager.getBookmarkRepository().findByUid(dravoVioId);

            LoadMembersUseCase.Builder builder = new LoadMembersUseCase.Builder();
            builder.challenge = feed;
            builder.dravoVio = dravoVio;
            builder.homeCard = HomeCard.HOME_STATS_CARD;
            // Both the feed and the DravoVio found for the current id are checked for null before
            // Params is built from the builder.
            Checks.requireNotNull(builder.challenge, "feedId==null");
            Checks.requireNotNull(builder.dravoVio, "dravoVio==null");
            LoadMembersUseCase.Params params = new LoadMembersUseCase.Params(builder);
            // After members load, TaskDispatcher in mode 14 continues on the background executor
            // with the request builder and previous items, and so takes over the buildFeed step.
            return feedUseCase
                    .loadMembers(params)
                    .continueWithTask(new TaskDispatcher(14, this, feedRequestValuesBuilder, previousItems), Task.BACKGROUND_EXECUTOR);
        }
        // Set to null explicitly, so this path never carries members from an earlier request.
        feedRequestValuesBuilder.solneZoMembers = null;
        return buildFeed(previousItems, feedRequestValuesBuilder);
    }

    /**
     * ItemDeleteCallable in mode 29 runs in the background. The continuation is told whether the
     * item is a DataItem, so data cards and other cards can be handled apart.
     */
    @Override
    public final Task<Void> loadSection(CardData item) {
        Task task = Task.callInBackground(new ItemDeleteCallable(29, this, item));
        boolean isDataItem = item instanceof DataItem;
        return task
                .continueWithTask(new RepositoryTaskContinuation(5, this, isDataItem), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Runs in two parts. If a ritual saved under "lastChallengeRitualDeleted" still exists and the
     * undo-hint flag is on, TaskDispatcher in mode 3 runs first. The request is then built and
     * run.
     */
    public final Task<NotificationEvent> buildFeed(List<CardData> previousItems, TodayItemsUseCase.RequestValuesBuilder feedRequestValuesBuilder) {
        // A default of -1 is used when no ritual id is stored.
        Ritual ritual = dataManager.getEventRepository().findById(settingsStore.preferences.getLong("lastChallengeRitualDeleted", -1L));
        if (ritual != null && featureToggles.evaluateFlag("show_undo_ritual_delete_hint")) {
            Task.call(new app.home.TaskDispatcher(3, this, ritual));
        }

        // The id is read again here, so the request uses the track current at this moment even
        // when the builder was filled earlier by fetchAndDisplayFeed.
        feedRequestValuesBuilder.dravoVioId = dravoVioStore.getCurrentDravoVioId();
        // viewDateTime must already be set by the caller; fetchAndDisplayFeed sets it before
        // either path reaches here.
        Checks.requireNotNull(feedRequestValuesBuilder.viewDateTime, "viewDateTime==null");

        TodayItemsUseCase.RequestValues requestValues = new TodayItemsUseCase.RequestValues(feedRequestValuesBuilder);
        TodayItemsUseCase feedRepository = this.feedRepository;
        // The use case runs first, then the request on the background executor, then the result is
        // handed the previous items, whose display task the feed's task ends with (it fetched the
        // feed again, for ever). Errors from any of these steps end in StatelessCallback.
        return Task.callInBackground(() -> feedRepository.sessionStore.get())
                .onSuccessTask((Continuation) completed -> (Task) new ScreenActionHandler(5, feedRepository, requestValues).map(completed.getResult()), Task.BACKGROUND_EXECUTOR)
                .onSuccess(new DispatchCallback(26, this, previousItems))
                .onSuccessTask((Continuation) displayed -> (Task) displayed.getResult())
                .doOnError(new app.dispatch3.MultiModeAdapter(18));
    }

    /**
     * Acts only when the top image has a non-empty deeplink. The click is tracked with a null
     * label, unlike the two CTA variants below.
     */
    @Override
    public final void showTopImage(HomeTopImageContent homeTopImageContent) {
        if (StringUtils.isNotEmpty(homeTopImageContent.getDeeplink())) {
            deeplinkLauncher.launchDeeplink(homeTopImageContent.getDeeplink());
            String id = homeTopImageContent.getId();
            analytics.trackHomeTopImageClicked(id, null);
        }
    }

    /**
     * Uses the negative CTA's deeplink and tracks the click with the label "Negative". Nothing
     * happens without that config.
     */
    @Override
    public final void updateTopImage(HomeTopImageContent homeTopImageContent) {
        if (homeTopImageContent.getNegativeCtaConfig() != null) {
            String deeplink = homeTopImageContent.getNegativeCtaConfig().getDeeplink();
            deeplinkLauncher.launchDeeplink(deeplink);
            String id = homeTopImageContent.getId();
            analytics.trackHomeTopImageClicked(id, "Negative");
        }
    }

    /**
     * Uses the positive CTA's deeplink and tracks the click with the label "Positive". Nothing
     * happens without that config.
     */
    @Override
    public final void clearTopImage(HomeTopImageContent homeTopImageContent) {
        if (homeTopImageContent.getPositiveCtaConfig() != null) {
            String deeplink = homeTopImageContent.getPositiveCtaConfig().getDeeplink();
            deeplinkLauncher.launchDeeplink(deeplink);
            String id = homeTopImageContent.getId();
            analytics.trackHomeTopImageClicked(id, "Positive");
        }
    }

    /**
     * Advances the HOME_SECTION tutorial step with no action. CircleLoader in mode 23 then runs in
     * the background and HomeCallbacks in mode 3 handles the outcome on the UI thread.
     */
    @Override
    public final void openDetails() {
        sectionPresenter.advanceTutorial(CardType.HOME_SECTION, null, this, null);

        FeatureBinding homeSectionLoader = this.homeSectionLoader;
        Task.callInBackground(new CircleLoader(homeSectionLoader, 23))
                .handle(new HomeCallbacks(this, 3), null, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showMelviMex(MelviMexConfig melviMexConfig) {
        // CallbackDispatcher in mode 25 gets the config on the view; hideMelviMex uses
        // ScreenActionHandler in mode 1.
        runOnView(new CallbackDispatcher(25, this, melviMexConfig));
    }

    @Override
    public final void hideMelviMex(MelviMexConfig melviMexConfig) {
        runOnView(new ScreenActionHandler(1, this, melviMexConfig));
    }

    @Override
    public final void openNote(CurrentRitualItem item) {
        // Without the "current_ritual_opens_details" flag the tap does nothing. With it, the same
        // path as hideStats is taken.
        if (featureToggles.evaluateFlag("current_ritual_opens_details")) {
            hideStats(item);
        }
    }

    @Override
    public final void showShapeTutorial(PrimaryActionMessage stepContent) {
        // TaskDispatcher in mode 2 runs on the UI thread with the step content.
        Task.call(new app.home.TaskDispatcher(2, this, stepContent), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showBanner(SphereSubscribersItem item) {
        runOnView(new app.callbacks3.DispatchCallback(29, this, item));
    }

    @Override
    public final void showBanner(BubbleMessage message) {
        // TaskCallable in mode 21 shows the bubble on the UI thread.
        Task.call(new TaskCallable(21, this, message), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showScreen(Screen screen) {
        // TaskDispatcher in mode 0 handles the congrat screen on the UI thread.
        Task.call(new app.home.TaskDispatcher(0, this, screen), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void hideSkill(PostModel pledgeData) {
        // Uses the same PLEDGE tutorial route as showSkill but with DeferredAction in mode 1.
        DeferredAction runnable = new DeferredAction(this, pledgeData, 1);
        sectionPresenter.advanceTutorial(CardType.PLEDGE, null, this, runnable);
    }

    @Override
    public final void showDialog(FullScreenMessage congratsScreen) {
        // OnboardingTaskCallable in mode 3 runs on the UI thread with the full-screen message.
        Task.call(new OnboardingTaskCallable(3, this, congratsScreen), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showTip(GarvoLixItem homeFunTip) {
        // TaskContinuation in mode 16 gets the load result on the UI thread.
        loadData(homeFunTip.card)
                .continueWith(new TaskContinuation(16, this, homeFunTip), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void showSaved(InternetRequiredItem item) {
        // CardResultHandler in mode 3 gets the load result on the UI thread, while saveItem chains
        // other handlers after the same load.
        loadData(item.card)
                .continueWith(new CardResultHandler(3, this, item), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void openRitualCard(RitualCardItem item) {
        // Only cards of type GOAL are tracked. The view command below runs for every card.
        if (item.card.getType() == co.sylavik.shared.data.enums.CardType.GOAL) {
            analytics.trackEvent("Goal Card Clicked");
        }
        runOnView(new ItemViewCommand(item, 29));
    }

    @Override
    public final void showHint() {
        PostAction postAction = deferredPostAction;
        // Runs only for a saved action whose code is 3. Any other action, or none, leaves the hint
        // unshown.
        if (postAction != null && postAction.getAction() == 3) {
            runOnView(new ActionCallback(this, 0));
        }
    }

    /**
     * Reloads the ritual bubble with the argument false. On success ShareTaskCallback in mode 24
     * hands the bubble to dailyPledgeSource, then HomeCallbacks in mode 4 gets the value;
     * JournalActionHandler in mode 23 handles errors.
     */
    @Override
    public final void hideHint() {
        Ln.i("TodayPresenter", "onRefreshDailyPledgeRequested()");
        RitualBubbleBundle dailyPledgeSource = this.dailyPledgeSource;
        dailyPledgeSource.bubbleLoader.loadRitualBubble(false)
                .doOnSuccess(new ShareTaskCallback(dailyPledgeSource, 24))
                .subscribe(new HomeCallbacks(this, 4), new app.callbacks4.JournalActionHandler(23));
    }

    @Override
    public final void hideStats(RitualSummary target) {
        // GoalCallback in mode 1 is handed to the tutorial handler under CURRENT_RITUAL;
        // showStatsDetail uses mode 0 of the same class.
        GoalCallback hideStatsRunnable = new GoalCallback(this, target, 1);
        sectionPresenter.advanceTutorial(CardType.CURRENT_RITUAL, null, this, hideStatsRunnable);
    }

    @Override
    public final void onPlanItemClicked(TodayPlanItem item) {
        // A locked item only triggers a view command and returns, so no analytics event is logged
        // for it.
        ItemState locked = ItemState.LOCKED;
        ItemState state = item.state;
        if (state == locked) {
            runOnView(new app.dispatch3.MultiModeAdapter(17));
            return;
        }
        // The tracked id is the item's uid. The one exception is a custom card with linearity
        // allowed, which uses getId instead.
        String itemId = item.getUid();
        boolean isJourneyItem = item instanceof JourneyItem;
        AnalyticsTracker analytics = this.analytics;
        if (isJourneyItem) {
            JourneyItem journeyItem = (JourneyItem) item;
            if (journeyItem.journeyCard.getType() == SkillLevelType.GOAL) {
                analytics.trackEvent("Goal Card Clicked");
            }
            MainInterstitialRunnable openAction = new MainInterstitialRunnable(2, this, journeyItem);
            // Journey items open through the LETTER tutorial step rather than directly.
            sectionPresenter.advanceTutorial(CardType.LETTER, null, this, openAction);
        } else if (item instanceof CustomCardItem) {
            SkillManager dravoVioStore = this.dravoVioStore;
            if (dravoVioStore.isLinearityAllowed()) {
                CustomCardItem customCardItem = (CustomCardItem) item;
                com.google.common.collect.ImmutableList<String> handledHosts = AppDeeplinks.HANDLED_HOSTS;
                TodayPlanCustomCardJson customCard = customCardItem.customCard;
                // A deeplink whose host is among AppDeeplinks.HANDLED_HOSTS goes to the view
                // through ShareTaskCallback. Any other host starts the custom card through
                // dravoVioStore. In both cases SwitchCallback in mode 16 runs next.
                if (handledHosts.contains(LazyUtils.parse(customCard.deeplink).host)) {
                    runOnView(new ShareTaskCallback(customCardItem, 16));
                } else {
                    dravoVioStore.startCustomCard(customCard);
                }
                runOnView(new app.presenter2.SwitchCallback(customCardItem, 16));
                itemId = item.getId();
            }
        }
        // Every unlocked item is logged, with its id and the name of its state as Value.
        analytics.trackEventLogged("Plan Item Tapped", new Analytics.EventProperties("Id", itemId, "Value", state.name()));
    }

    @Override
    public final void showPlanItem(EditorialSection section) {
        // The view command runs only for a non-empty ctaColor, but the analytics event below is
        // logged either way, with that value as it is.
        if (StringUtils.isNotEmpty(section.ctaColor)) {
            runOnView(new ShareTaskCallback(section, 17));
        }

        Analytics.EventProperties properties = new Analytics.EventProperties("Type", "deeplink", "Value", section.ctaColor);
        analytics.trackEventLogged("Editorial Collection Text Clicked", properties);
    }

    /**
     * Advances the HOME_SECTION step first. The RITUALS section then goes to the view and returns.
     * With no current track name, nothing more happens.
     */
    @Override
    public final void showProgress(TodaySectionType whichEnd) {
        sectionPresenter.advanceTutorial(CardType.HOME_SECTION, null, this, null);
        if (whichEnd == TodaySectionType.RITUALS) {
            runOnView(new app.callbacks4.ActionHandler(25));
            return;
        }
        String dravoVioName = dravoVioStore.getCurrentTrackName();
        if (dravoVioName == null) {
            return;
        }

        // One completion source is handed to both continuations. ResultDispatcher in mode 12 gets
        // it with the track name, and SectionDispatchCallback in mode 17 gets it with the section
        // type on the UI thread.
        tasks.TaskCompletionSource match = new tasks.TaskCompletionSource<>();
        pledgeUseCase.getTabs()
                .onSuccessTask(new ResultDispatcher(12, this, dravoVioName, match))
                .continueWith(new SectionDispatchCallback(17, this, match, whichEnd), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void showAction(OverlayMessage action) {
        CardType step = action.layout;
        // Gives the tutorial handler the step type carried by the message.
        sectionPresenter.handleStepResult(step, this);
    }

    @Override
    public final void hideAction(OverlayMessage action) {
        CardType step = action.layout;
        TutorialStepHandler tutorialStepHandler = sectionPresenter;
        // Completes the current step only when one is present and its layout equals the message's
        // layout. Any other state leaves the tutorial as it is.
        if (tutorialStepHandler.currentStep.isPresent()
                && tutorialStepHandler.currentStep.get().layout == step) {
            tutorialStepHandler.completeStep(tutorialStepHandler.currentStep.get(), this, true);
        }
    }

    @Override
    public final void showStatsDetail(RitualSummary target) {
        // A target with content goes through the tutorial with GoalCallback in mode 0. One without
        // content takes hideStats' path instead.
        if (target.hasContent()) {
            GoalCallback statsRunnable = new GoalCallback(this, target, 0);
            sectionPresenter.advanceTutorial(CardType.CURRENT_RITUAL, null, this, statsRunnable);
        } else {
            hideStats(target);
        }
    }

    /**
     * Makes two passes. The first only logs: when some plan item is LOCKED and none is
     * IN_PROGRESS, it logs the first locked item and the one above it, or null if that item is
     * first. For example, states DONE, LOCKED, LOCKED log index 1 with index 0. The second pass
     * drops repeated keys and keeps the first occurrence, so keys a, b, a give a, b.
     */
    public final ArrayList<CardData> validateItems(List<CardData> feedItems) {

        // Log locked tasks for debugging purposes
        Set states = (Set) android.support.v4.media.SharedHelpers.extractFields(27, StreamSelectors.select(29, feedItems.stream()))
                .map(new PropertyMapper(0))
                .collect(Collectors.toSet());
        ItemState locked = ItemState.LOCKED;
        if (states.contains(locked) && !states.contains(ItemState.IN_PROGRESS)) {
            List planItems = (List) android.support.v4.media.SharedHelpers.extractFields(27, StreamSelectors.select(29, feedItems.stream()))
                    .collect(Collectors.toList());
            for (int index = 0; index < planItems.size(); index++) {
                TodayPlanItem planItem = (TodayPlanItem) planItems.get(index);
                if (planItem.state == locked) {
                    // The null case covers a locked item at index 0, which has nothing above it.
                    // Both branches stop after the first locked item.
                    if (index > 0) {
                        Ln.e("ValidateTodayItemsUseCase",
                                "Missing in-progress linearity card. First Locked Card: %s, one above: %s", planItem,
                                (TodayPlanItem) planItems.get(index - 1));
                        break;
                    }
                    Ln.e("ValidateTodayItemsUseCase",
                            "Missing in-progress linearity card. First Locked Card: %s, one above: %s", planItem, null);
                    break;
                }
            }
        }

        // Check and remove duplicates
        ArrayList<CardData> feedItemsWithoutDuplications = new ArrayList<>();
        Set<String> feedItemsUids = new HashSet<>();
        for (CardData feedItem : feedItems) {
            // An item whose getKey throws is logged and left out of the result. It is not added to
            // the seen keys, so it cannot hide later items.
            try {
                String feedItemUid = feedItem.getKey();
                if (feedItemsUids.contains(feedItemUid)) {
                    Ln.e("ValidateAndFilterTodayItemsWithDuplicatedIds", "Found Today Items with duplicated UIDs: %s", feedItem.getKey());
                    continue;
                }

                feedItemsUids.add(feedItemUid);
                feedItemsWithoutDuplications.add(feedItem);
            } catch (Exception e) {
                Ln.e("ValidateAndFilterTodayItemsWithDuplicatedIds", e, "Found Today Item that throws exception while getting UID, skipping it");
            }
        }
        // A new list is returned in the original order, and the input list is not changed.
        return feedItemsWithoutDuplications;
    }

    @Override
    public final void showTitle(EditorialCardItem card) {
        // Buttons of a stacked card open through the STACKED_CARD tutorial step keyed by the
        // card's id. Any other editorial card runs its action directly.
        if (card.parentCardType == EditorialCardType.STACKED_CARD_BUTTONS) {
            handleEditorialCard(card, CardType.STACKED_CARD, card.cardId);
        } else {
            handleEditorialCard(card, null, null);
        }
    }

    @Override
    public final void updatePlan(int position, EditorialCardItem card) {
        // The position becomes the tutorial id as text, so position 2 gives "2".
        handleEditorialCard(card, CardType.EDITORIAL_NUMBERED_CARD, String.valueOf(position));
    }

    /**
     * Picks at most one action from the card's fields. With a type, the action goes to the
     * tutorial handler with that type and id; without one it is invoked at once. The deeplink is
     * tracked in every case, even when no field matched and nothing ran.
     */
    public final void handleEditorialCard(EditorialCardItem card, CardType type, String id) {
        Object action;
        if (StringUtils.isNotEmpty(card.deeplink)) {
            action = new CardActionRunnable(this, card, 0);
        } else if (card.hasSolneZoInfo()) {
            SolneZo challenge = card.solneZoInfo.get().getConfig();
            action = new MainTaskRunnable(2, this, challenge);
        } else if (card.challengeId != null) {
            action = new CardDismissRunnable(this, card, 0);
        } else if (card.trainingId != null) {
            action = new CardCallbackRunnable(this, card, 0);
        } else if (card.quizId != null) {
            action = new CardActionRunnable(this, card, 1);
        } else if (card.garviDexId != null) {
            action = new MainTaskRunnable(3, this, card);
        } else if (card.garviDexEntryId != null) {
            action = new CardDismissRunnable(this, card, 1);
        } else if (card.dravoVioId != null) {
            action = new CardCallbackRunnable(this, card, 1);
        } else {
            action = null;
        }

        // The first matching field decides the action. The order is deeplink, live challenge,
        // challengeId, trainingId, quizId, garviDexId, garviDexEntryId, dravoVioId.
        // A card that carries several of these follows the earliest one, so reordering the
        // branches changes what a tap opens.
        if (action != null) {
            // Each of the action kinds is wrapped the same way, in DrariDorInvoker with mode 3.
            DrariDorInvoker invoker = new DrariDorInvoker(action, 3);

            if (type != null) {
                sectionPresenter.advanceTutorial(type, id, this, invoker);
            } else {
                invoker.invoke();
            }
        }

        analytics.trackDeeplinkOpened(card);
    }

    /**
     * Called when the champion animation of the plan has ended: the feed is refreshed, through
     * the same debounced path as hideError.
     */
    @Override
    public final void finish() {
        hideError();
    }

    @Override
    public final void showStep(OverlayMessage onboardingCard, boolean isSkipped) {
        // ScheduledAction in mode 0 runs on the UI thread with the onboarding card and whether it
        // was skipped.
        Task.call(new ScheduledAction(this, onboardingCard, isSkipped, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Fetches the DravoVio data for the anchor id. Only on success does FeedRefreshContinuation in
     * mode 2 continue with the same id and refill flag.
     */
    public final Task<Void> fetchFeedAt(
            String anchorItemId,
            boolean skipCoursePoolRefill) {
        return contentRepository.fetchDravoVio(anchorItemId)
                .onSuccessTask(new FeedRefreshContinuation(this, anchorItemId, skipCoursePoolRefill, 2));
    }
}
