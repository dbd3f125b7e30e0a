/*
 * Turns user actions on a ritual view into background Task chains, UiStorage writes and view
 * dispatches. Most loaders start a callable on the background executor and pass its result to a
 * continuation class. Several of those continuations call back into this presenter:
 * loadHabitsByType ends in loadData, and removeHabit ends in loadDayItems. The ritual field is
 * shared state read by reset, startSync, loadToday and loadDayItems. UiStorage keys carry tutorial
 * and uncheck-dialog state between calls, and feature flags decide whether adding, checking and
 * unchecking habits do anything.
 */
package app.ritual5;

import app.onboarding2.OnboardingActionTask;

import app.async.TaskContinuation;

import app.analytics3.DispatchCallable;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.util.RuntimeAssert;

import app.solnezo.pairs.ConfigPair;

import app.congrat.CongratBackgroundTask;

import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.dailycheck.SkillManager;

import app.database2.MultiTaskCallable;

import app.days.DayItem;

import app.dispatch2.SwitchingHandler;

import app.dispatch5.TaskDispatcher;

import events.NotificationEvent;

import app.featureprovider.FeatureBundle;
import app.featureprovider.FeatureGate;
import app.featureprovider.ProviderWrapper;

import app.ritual.HabitFactory;

import app.home.OnboardingTaskCallable;

import app.inappmessage.BackgroundTask;
import app.inappmessage.ContentTaskCallable;

import java.util.List;

import app.language.LanguageSettingsScreen;

import app.store.MultiCaseCallable;

import mvp.View2;

import onboarding3.MainFlowAction;

import org.joda.time.DateTime;

import app.purchase.PurchaseEventTask;

import query.TypeQueryCallable;

import app.config4.RemoteConfigStore;

import app.repository.CompletionRepository;
import app.repository.SkillLevelRepository;
import app.repository.RepositoryProvider;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.SettingsRepository;
import app.repository.LordeRenRepository;
import app.repository.SkillLinkRepository;
import app.repository.UserHabitRepository;

import resources.ResourceProvider;

import app.ritual4.RitualCallTask;

import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;

import app.skill.goal.LordeRenPresenter;

import app.analytics2.EventStats;

import app.storage2.BooleanProperty;
import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.sync7.DravoVioSyncScheduler;

import tasks.Task;
import tasks.Continuation;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import app.datetime.AppDateTime;
import app.datetime.DateTimeComparisons;
import app.datetime.NowSource;

import analytics.Analytics;
import analytics.AnalyticsTracker;


/**
 * Presenter for the ritual detail screen. Most work runs as Task chains on the background
 * executor, and feature flags and UiStorage keys gate what is shown.
 */
public final class DrariDorPresenter
extends HomePresenter {
    public final RitualRepository ritualRepository;
    public final UserHabitRepository ritualStore;
    public final ScheduleRepository habitRepository;
    public final CompletionRepository reminderRepository;
    public final ReminderManager ritualAnalytics;
    public final CheckInProcessor ritualSync;
    public final SkillManager habitSync;
    public final RitualCreator ritualDataSource;
    public final SkillLevelRepository ritualScheduler;
    public final SkillLinkRepository ritualNotifier;
    public final LordeRenRepository ritualTasks;
    public final RemoteConfigStore profileProvider;
    public final SettingsRepository ritualCache;
    public final DravoVioSyncScheduler dateProvider;
    public final UserStorage userPreferences;
    public final UiStorage preferenceStore;
    public final Feature features;
    public final LordeRenPresenter navigator;
    public final AnalyticsTracker analytics;
    public final BooleanProperty connectivity;
    public final String screenName;
    public final AppDateTime timeComparator;
    public final LanguageSettingsScreen ritualRouter;
    public final EventStats habitRules;
    public final NowSource dateFormatter;
    public final ConfigPair tutorialFlags;
    public final ResourceProvider resourceProvider;
    public final HabitFactory ritualShare;
    public final FeatureGate habitVerifier;
    public final FeatureBundle ritualPolicy;
    public final ProviderWrapper ritualFactory;
    /**
     * Current ritual. startSync dereferences it for analytics, so it must be set first;
     * loadDayItems instead returns a null-result task when it is null.
     */
    public Ritual ritual;
    public Reminder ritualData;
    public int ritualIndex;
    public int position;
    public int streakCount;
    /**
     * First of the three tip conditions read by startSync. It is false until assigned, so by
     * default startSync takes the non-tip branch.
     */
    public boolean showPlayTutorial;
    /**
     * Compared day-wise with the requested date in uncheckHabit when unchecking is enabled; it is
     * null until assigned.
     */
    public DateTime lastUncheckTime;
    public List<DayItem> habitItems;

    public DrariDorPresenter(RepositoryProvider componentProvider, ReminderManager eventTracker, CheckInProcessor eventSync, SkillManager displaySize, DravoVioSyncScheduler syncDateProvider, RitualCreator dataGenerator, UserStorage preferences, UiStorage simplePreferences, Feature featureFlags, LordeRenPresenter routerManager, AnalyticsTracker tracker, BooleanProperty connectivityEvaluator, RemoteConfigStore configurationDataSource, String screen, AppDateTime dateTimeUtils, LanguageSettingsScreen localizationHelper, EventStats eventRequirements, NowSource dateTimeProvider, ConfigPair tutorialPreference, ResourceProvider contextHelper, HabitFactory habitFactory, FeatureGate habitVerifier, FeatureBundle habitRegistry, ProviderWrapper featureFactory) {
        // Eight repositories come from the single RepositoryProvider; every other field is stored
        // straight from its own constructor argument.
        this.ritualRepository = componentProvider.getEventRepository();
        this.ritualStore = componentProvider.getProgressRepository();
        this.habitRepository = componentProvider.getPreferences();
        this.reminderRepository = componentProvider.getTrainingCache();
        this.ritualAnalytics = eventTracker;
        this.ritualSync = eventSync;
        this.habitSync = displaySize;
        this.ritualDataSource = dataGenerator;
        this.ritualScheduler = componentProvider.getReviewRepository();
        this.ritualNotifier = componentProvider.getLogger();
        this.ritualTasks = componentProvider.getSyncRepository();
        this.ritualCache = componentProvider.getCourseRepository();
        this.dateProvider = syncDateProvider;
        this.userPreferences = preferences;
        this.preferenceStore = simplePreferences;
        this.features = featureFlags;
        this.navigator = routerManager;
        this.analytics = tracker;
        this.connectivity = connectivityEvaluator;
        this.profileProvider = configurationDataSource;
        this.screenName = screen;
        this.timeComparator = dateTimeUtils;
        this.ritualRouter = localizationHelper;
        this.habitRules = eventRequirements;
        this.dateFormatter = dateTimeProvider;
        this.tutorialFlags = tutorialPreference;
        this.resourceProvider = contextHelper;
        this.ritualShare = habitFactory;
        this.habitVerifier = habitVerifier;
        this.ritualPolicy = habitRegistry;
        this.ritualFactory = featureFactory;
    }

    @Override
    public final Task<NotificationEvent> loadHabitByUid(String uid) {
        // The uid goes to both the repository query and the continuation, which runs on the
        // background executor; the returned task carries the continuation's event.
        return Task.callInBackground(new MultiCaseCallable(5, this.ritualRepository, uid)).continueWith(new TaskContinuation(24, this, uid), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public final void reset() {
        // With adding disabled, crashInDebug is called and the method returns, so neither view
        // action below is dispatched.
        if (!this.features.evaluateFlag("add_habits")) {
            RuntimeAssert.crashInDebug("Requested adding habit while the feature is not active");
            return;
        }
        // The gate's answer for the current ritual picks which of the two view actions is
        // dispatched.
        if (this.habitVerifier.isAvailable(this.ritual)) {
            this.dispatch(new ActionDispatcher(0));
        } else {
            this.dispatch(new SettingsHandler(8));
        }
    }

    @Override
    public final void removeHabit(String uid) {
        // Removal runs in the background. Its result goes to PresenterCallback mode 0, which
        // queues a view action and then reloads the day items through loadDayItems.
        Task.callInBackground(new RitualCallTask(13, this, uid)).onSuccess((Continuation) completed -> { new PresenterCallback(this, 0).accept(completed.getResult()); return null; });
    }

    @Override
    public final void refresh() {
        // Clears ritualAlarmTutorial so later reads of that key see false, then dispatches a view
        // action.
        this.preferenceStore.storage.putBoolean("ritualAlarmTutorial", false);
        this.dispatch(new SettingsHandler(9));
    }

    @Override
    public final void startSync() {
        // Offline, neither background load starts, but the analytics event below is still logged.
        if (this.connectivity.getValue()) {
            // lorviTroTutorial defaults to true, so the tip branch runs until scheduleReminders
            // stores false. It needs connectivity and all three conditions.
            if (this.showPlayTutorial && this.preferenceStore.storage.getBoolean("lorviTroTutorial", true) && this.features.evaluateFlag("ritual_detail_show_play_button_tip")) {
                // Tip branch: RitualDataFunction mode 1 receives the finished task whole, posts it
                // to the view and returns null.
                Task.callInBackground(new DispatchCallable(this, 26)).continueWith(new RitualDataFunction(this, 1), Task.BACKGROUND_EXECUTOR, null);
            } else {
                Task.callInBackground(new BackgroundTask(this, 25)).continueWith(new LoadTaskCallback(this, 2), Task.BACKGROUND_EXECUTOR, null);
            }
        }
        // getId and getName are called unconditionally, so a null ritual throws here even when
        // offline.
        Analytics.EventProperties dataParameters = new Analytics.EventProperties("Id", Long.valueOf(this.ritual.getId()), "Name", this.ritual.getName(), "Type", this.ritual.getType());
        this.analytics.trackEventLogged("Ritual Detail Data Shown", dataParameters);
    }

    @Override
    public final void updateDayItem(DayItem item, boolean complete) {
        this.dispatch(new OnboardingActionTask(this, item, complete, 5));
    }

    @Override
    public final void loadToday() {
        Ritual ritual = this.ritual;
        String screenName = this.getScreenName();
        RitualCreator habitService = this.ritualDataSource;
        // getClass is called only for its null check: a null ritualDataSource throws here on the
        // calling thread rather than inside the background callable.
        habitService.getClass();
        // The ritual reference and screen name are captured before the task starts, so reassigning
        // the ritual field later does not change this request.
        Task.callInBackground(new CongratBackgroundTask(habitService, ritual, screenName)).continueWith(new LoadTaskCallback(this, 1), Task.BACKGROUND_EXECUTOR, null);
    }

    @Override
    public final void loadDays() {
        // Writes the same two keys uncheckHabit reads. With shouldShowHabitUnCheckDialog false,
        // the dialog branch there is skipped entirely, and the counter restarts at 1.
        this.preferenceStore.storage.putInt("habitUnCheckAttemptCount", 1);
        this.preferenceStore.storage.putBoolean("shouldShowHabitUnCheckDialog", false);
    }

    @Override
    public final void uncheckHabit(UserHabit userHabit, DateTime dateTime) {
        // When unchecking is enabled, the background uncheck runs only if the requested date is
        // the same day as lastUncheckTime. Otherwise nothing happens and no dialog is shown.
        if (this.features.evaluateFlag("uncheck_habits")) {
            if (DateTimeComparisons.isSameDay(this.lastUncheckTime, dateTime)) {
                Task.callInBackground(new MultiTaskCallable(8, this, userHabit, dateTime)).continueWith(new app.tasks2.TaskDispatcher(this, userHabit, dateTime, 20), Task.BACKGROUND_EXECUTOR, null);
            }
        } else if (this.preferenceStore.storage.getBoolean("shouldShowHabitUnCheckDialog", true)) {
            // The dialog shows on the first attempt, then on every third one.
            int attemptCount = this.preferenceStore.storage.getInt("habitUnCheckAttemptCount", 0);
            // Trace with stored counts 0, 1, 2, 3: 0 shows and stores 1; 1 and 2 store 2 and 3
            // without showing; 3 gives 3+1 >= 4, shows, stores 4 and is then reset to 1, so the
            // cycle repeats.
            int showDialog = attemptCount == 0 || attemptCount + 1 >= 4 ? 1 : 0;
            this.preferenceStore.storage.putInt("habitUnCheckAttemptCount", attemptCount + 1);
            if (showDialog != 0) {
                // A first attempt has already stored 1 above, so only the later showings need the
                // reset back to 1.
                if (attemptCount != 0) {
                    this.preferenceStore.storage.putInt("habitUnCheckAttemptCount", 1);
                }
                this.dispatch(new SwitchingHandler(4));
            }
        }
    }

    @Override
    public final void refreshHabits() {
        this.dispatch(new MultiTaskHandler(10));
    }

    @Override
    public final void scheduleReminders() {
        this.preferenceStore.storage.putBoolean("lorviTroTutorial", false);
    }

    @Override
    public final Task<NotificationEvent> loadDayItems() {
        // With no ritual, callers get a completed task whose result is null rather than a failure.
        if (this.ritual == null) {
            return Task.forResult(null);
        }
        // Four completion sources are made per call and passed to both continuations. The second
        // constructor takes the completion-rate and is-completed sources in the opposite order, so
        // each argument list must match its own constructor.
        TaskCompletionSource dayHabitItemsSource = new TaskCompletionSource();
        TaskCompletionSource dayCompletedCountSource = new TaskCompletionSource();
        TaskCompletionSource dayCompletionRateSource = new TaskCompletionSource();
        TaskCompletionSource dayIsCompletedSource = new TaskCompletionSource();
        // The first continuation runs inline through the immediate executor; the second moves to
        // the background executor and produces the returned event.
        return this.loadHabitsOf(this.ritual).continueWith(new MainFlowAction(this, dayHabitItemsSource, dayCompletedCountSource, dayCompletionRateSource, dayIsCompletedSource, 3), Task.IMMEDIATE_EXECUTOR, null).continueWith(new PurchaseEventTask(this, dayHabitItemsSource, dayCompletedCountSource, dayIsCompletedSource, dayCompletionRateSource, 2), Task.BACKGROUND_EXECUTOR, null);
    }

    @Override
    public final void checkHabit(UserHabit userHabit, int position) {
        // Without the launch_ritual flag, checking a habit is a silent no-op.
        if (this.features.evaluateFlag("launch_ritual")) {
            this.dispatch(new ViewActionCallback(position, 0, userHabit));
        }
    }

    @Override
    public final Task<NotificationEvent> loadHabitsForRange(int rangeType, int rangeValue) {
        // Both range values go to the background callable; TaskCallback maps its result to the
        // event on the background executor.
        return Task.callInBackground(new SaveHabitTask(this, rangeType, rangeValue, 0)).continueWith(new TaskCallback(this, 0), Task.BACKGROUND_EXECUTOR, null);
    }

    public final Task<NotificationEvent> loadData(Ritual ritual) {
        // The ritual must be non-null, since its name is read for the log before any task starts.
        Ln.i("DrariDorPresenter", "loadData ritual: %s", ritual.getName());
        // New holders on each call let the callable and its success continuation share values
        // without mixing concurrent loadData calls.
        ValueHolder canExpandSource = new ValueHolder();
        ValueHolder scheduleData = new ValueHolder();
        // TaskDispatcher gets both holders and the ritual, and turns the callable's result into
        // the returned NotificationEvent on the background executor.
        return Task.callInBackground(new ContentTaskCallable(this, ritual, canExpandSource, scheduleData, 5)).onSuccess(task -> (NotificationEvent) new TaskDispatcher(this, canExpandSource, scheduleData, ritual, 7).onSyncResult(task.getResult()), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public final void onViewAttached(HomeView action) {
        // Runs each time a HomeView attaches.
        HomeView view = (HomeView) action;
        this.dispatch(new RitualTutorialAction(this, 0));
    }

    @Override
    public final Task<NotificationEvent> loadHabitsByType(RitualType type) {
        // continueWithTask lets RitualDataFunction mode 0 return loadData's own task, so the
        // returned task completes with loadData's event rather than a nested task.
        return Task.callInBackground(new TypeQueryCallable(4, this.ritualRepository, type)).continueWithTask(new RitualDataFunction(this, 0));
    }

    @Override
    public final Task<NotificationEvent> loadHabitById(long id) {
        // Unlike the other loaders, this starts no background callable: it continues the
        // repository's own task, with no executor given.
        return this.ritualRepository.observeById(id).continueWith(new LoadTaskCallback(this, 0));
    }

    @Override
    public final Task<NotificationEvent> loadHabitsOf(Ritual ritual) {
        // Also the first step of loadDayItems, whose continuations consume this task's result.
        return Task.callInBackground(new OnboardingTaskCallable(9, this, ritual)).continueWith(new TaskCallback(this, 1));
    }
}
