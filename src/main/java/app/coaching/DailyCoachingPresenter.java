/*
 * Runs the daily coaching screen's logic: it starts a single or series coaching, records progress
 * and completion for analytics, adds a coaching's habit to a matching ritual, and turns coaching
 * notifications on or off per coaching type. Almost every action starts background work with
 * Task.callInBackground and passes the result to small handler objects that get this presenter, so
 * they can call back into it or reach the view through runOnView. The start methods store
 * coachingContext, which completeCoaching and trackCoachingPartial read later. updateProgress sets
 * progress, which completeCoaching reports.
 */
package app.coaching;

import coaching.CoachingPresenterBase;
import app.capture.SeriesCoachingHandler;

import app.ui.dialogs.TaskCallable;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.DailyCoaching;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.enums.RitualType;
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext;

import java.util.Optional;

import org.joda.time.DateTime;

import app.repository.RepositoryProvider;
import app.repository.CoachingItemRepository;

import app.support3.DispatchingCallback;

import tasks.Task;
import tasks.Continuation;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;
import coaching.CoachingCallable;
import coaching.PresenterAction;
import coaching.GarviDexLoader;
import coaching.CoachingFetchTask;
import coaching.CoachingResultHandler;
import coaching.CoachingScreenLoader;
import content.DailyCoachingContentManager;

import app.storage2.UiStorage;
import app.storage2.UserStorage;

import app.challenge6.DailyPledgeScreenTask;

import app.presenter2.SwitchCallback;

import app.agenda.MultiActionHandler;
import app.callbacks4.ActionHandler;
import app.callbacks4.JournalActionHandler;
import app.callbacks3.DispatchCallback;
import app.cyvonia.ActionDispatcher;
import app.camera.TaskDispatcher;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.store.MultiCaseCallable;
import app.rituals.RitualManager;

import content2.ContentDependencies;
import app.datetime.NowSource;
import app.localization.LocalizedStrings;
import app.download.GarviDexEntryDownloadManager;
import app.coaching.tracking.CoachingTracker;
import app.language.LanguageSettingsScreen;
import app.coaching6.DailyCoachingItemFactory;

import app.dailycoaching.CoachingSettings;
import app.dailycoaching.NotificationScheduler;
import app.dailycoaching.NotificationSettings;
import app.dailycoaching.HabitMapper;
import app.dailycoaching.EnableNotificationsTask;
import app.dailycoaching.DisableNotificationsTask;
import coachingactions.CoachingViewAction;

import reflect.FeatureFlags;

public final class DailyCoachingPresenter extends CoachingPresenterBase {

    /**
     * Holds the last total given to updateProgress. completeCoaching reports progress - baseline
     * as the consumed count; baseline stays 0 here, so a total of 12 is reported as 12 consumed
     * out of 12.
     */
    public int progress = 0;
    public final LanguageSettingsScreen dailyCoachingStore;
    public final UserStorage habitProgressTracker;
    public final RitualCreator coachingDataStore;
    public final RepositoryProvider ritualService;
    public final ContentDependencies habitRepository;
    public final ReminderManager coachingTracker;
    public final HabitMapper habitMapper;
    public final RitualManager ritualHabitHelper;
    public final CoachingTracker analyticsTracker;
    public final GarviDexEntryDownloadManager coachingTimelineStore;
    public final UiStorage sharedPreferences;
    public final DailyCoachingItemFactory userPreferences;
    /** Builds the congrats screen of a completed daily coaching from its remote script. */
    public final DailyCoachingContentManager contentManager;
    public final NowSource clock;
    public final NotificationScheduler notificationScheduler;
    public final NotificationSettings notificationSettings;
    public final Feature coachingFeature;
    public final LocalizedStrings ritualNotifier;
    /**
     * Model count at which a non-premium user triggers ActionHandler(14) in updateProgress: 20
     * triggers it, 19 does not.
     */
    public int threshold = 20;
    public int baseline = 0;
    /**
     * Set by startCoachingRitual, logCoachingPlay and startCoaching; completeCoaching calls
     * isFullfilled on it, so a context must already be stored when a coaching completes.
     */
    public CoachingContext coachingContext;
    public final CoachingSettings coachingSettings;
    /**
     * Set to true by startCoaching; nothing in this class sets it back to false.
     */
    public boolean seriesFlow = false;
    /**
     * The parameter order differs from the field order, and DailyCoachingPresenterFactory.get
     * passes its arguments in exactly this order.
     */
    public DailyCoachingPresenter(RepositoryProvider ritualService, NotificationScheduler notificationScheduler, NotificationSettings notificationSettings, LanguageSettingsScreen dailyCoachingStore, CoachingSettings coachingSettings, UserStorage habitProgressTracker, RitualCreator coachingDataStore, NowSource clock, ContentDependencies habitRepository, Feature coachingFeature, ReminderManager coachingTracker, HabitMapper habitMapper, CoachingTracker analyticsTracker,
                                  RitualManager ritualHabitHelper, GarviDexEntryDownloadManager coachingTimelineStore, LocalizedStrings ritualNotifier,
                                  DailyCoachingItemFactory userPreferences,
                                  UiStorage sharedPreferences, DailyCoachingContentManager contentManager) {
        this.ritualService = ritualService;
        this.coachingSettings = coachingSettings;
        this.notificationScheduler = notificationScheduler;
        this.dailyCoachingStore = dailyCoachingStore;
        this.notificationSettings = notificationSettings;
        this.habitProgressTracker = habitProgressTracker;
        this.coachingDataStore = coachingDataStore;
        this.clock = clock;
        this.habitRepository = habitRepository;
        this.coachingFeature = coachingFeature;
        this.coachingTracker = coachingTracker;
        this.habitMapper = habitMapper;
        this.ritualHabitHelper = ritualHabitHelper;
        this.analyticsTracker = analyticsTracker;
        this.coachingTimelineStore = coachingTimelineStore;
        this.ritualNotifier = ritualNotifier;
        this.userPreferences = userPreferences;
        this.sharedPreferences = sharedPreferences;
        this.contentManager = contentManager;
    }

    @Override
    public final void startCoachingRitual(CoachingTrigger trigger, CoachingContext contextValue) {
        // The context is stored before the background lookup starts, so the handlers and a later
        // completeCoaching see this session's context.
        coachingContext = contextValue;
        // findCurrentCoaching(false) runs off the calling thread, and the first handler given to
        // subscribe receives the coaching it finds, together with the trigger.
        Task.callInBackground(() -> userPreferences.coachingSource.findCurrentCoaching(false))
                .subscribe(new MultiActionHandler(27, this, trigger),
                        new CoachingScreenLoader(this));
    }

    @Override
    public final void logCoachingPlay(DailyCoachingType dailyCoachingType, CoachingTrigger trigger, CoachingContext context) {
        coachingContext = context;
        // Same flow as startCoachingRitual, but the coaching to play comes from the given type
        // through TaskCallable rather than from findCurrentCoaching.
        Task.callInBackground(new TaskCallable(27, this, dailyCoachingType))
                .subscribe(new MultiActionHandler(27, this, trigger),
                        new SwitchCallback(this, 7));
    }

    @Override
    public final void openGarviDex(String seriesId) {
        // The repository is taken on the calling thread, and only the lookup by seriesId runs in
        // the background.
        CoachingItemRepository repository = ritualService.getAssetRepository();
        Task.callInBackground(new TaskCallable(4, repository, seriesId))
                .continueWith((Continuation) completed -> { if (completed.isFaulted()) new ActionHandler(15).accept(completed.getError()); else new ActionDispatcher(this, 18).accept(completed.getResult()); return null; });

    }

    @Override
    public final void completeCoaching(String coachingUid, String modelId, DailyCoachingType dailyCoachingType, CoachingTrigger trigger) {
        // Records the consumed count first, then a completion event with code 3
        // (trackCoachingPartial sends code 2 for the same call shape).
        analyticsTracker.trackConsumed(progress - baseline, progress, dailyCoachingType, trigger, coachingContext, coachingUid, modelId);
        analyticsTracker.trackCompletion(3, coachingUid, modelId, dailyCoachingType, trigger.label, coachingContext);
        // Copies the field and helper into locals so the lambdas capture this call's context. A
        // later start call that replaces coachingContext cannot change what the background
        // completion uses.
        CoachingContext ctx = coachingContext;
        RitualManager manager = ritualHabitHelper;
        // Only a fulfilled context marks the GarviDex entry complete. The entry is loaded by uid
        // in the background, then passed to completeEntry with the trigger label.
        if (ctx.isFullfilled()) {
            Task.callInBackground(() -> manager.getEntry(coachingUid))
                    .subscribe(entry -> manager.completeEntry((GarviDexEntry) entry, trigger.label, ctx),
                            new ActionHandler(21));

        }
        DateTime now = clock.now();
        // Saves progress 0 at the current time, resetting the stored position for this coaching
        // type, as updateProgress does once the total is reached.
        habitProgressTracker.saveDailyCoachingProgress(0, now, dailyCoachingType);
        // The follow-up lookup and screen load are skipped when the coaching was played from a
        // ritual or is a series coaching. Otherwise the TaskCallable result feeds
        // CoachingScreenLoader, and CoachingResultHandler runs on the UI thread.
        if(trigger != CoachingTrigger.PLAY_RITUAL && dailyCoachingType != DailyCoachingType.SERIES){
            Task.callInBackground(new TaskCallable(26, this, coachingUid))
                    .onSuccess((Continuation) completed -> new CoachingScreenLoader(this).apply(completed.getResult()))
                    .continueWith(new CoachingResultHandler(this, 0), Task.UI_THREAD_EXECUTOR, null);
        }
        // Runs on every completion, whatever branch ran above, and does not wait for the
        // background work started here.
        runOnView(new MultiModeAdapter(6));
    }

    @Override
    public final void updateProgress(int modelCount, int total, DailyCoachingType type) {
        // Non-premium users only trigger the view action at the threshold. Their progress is not
        // saved here.
        if (!habitProgressTracker.isPremium()) {
            if (modelCount >= threshold) {
                runOnView(new ActionHandler(14));
            }
        }
        if (habitProgressTracker.isPremium()) {
            // Premium progress is saved unless the total has been reached, in which case 0 is
            // stored. With total 10, modelCount 7 saves 7, and modelCount 10 saves 0.
            habitProgressTracker.saveDailyCoachingProgress(modelCount >= total ? 0 : modelCount, clock.now(), type);
        }
        // Updated on every call, premium or not, so completeCoaching reports the latest total.
        progress = total;
    }

    @Override
    public final void trackCoachingPartial(String coachingUid, String modelId, DailyCoachingType dailyCoachingType, CoachingTrigger trigger) {
        analyticsTracker.trackCompletion(2, coachingUid, modelId, dailyCoachingType, trigger.label, coachingContext);
    }

    @Override
    public final void onNotificationCancel(DailyCoachingType mode, Integer reason) {
        // Once the cancel alert was shown, notifications are disabled directly if the flag allows it.
        if (sharedPreferences.storage.getBoolean("dailyCoachingNotifCancelAlertPresented", false)) {
            // The flags are initialised before enabled is read. When the flag is off, each cancel
            // shows the alert again instead of disabling.
            FeatureFlags.init();
            if (FeatureFlags.enabled) {
                disableNotifications(mode, reason);
                return;
            }
        }
        // The alert is shown first and then the presented flag is stored, so the next cancel can
        // go straight to disableNotifications.
        runOnView(new ActionHandler(17));
        sharedPreferences.storage.putBoolean("dailyCoachingNotifCancelAlertPresented", true);
    }

    @Override
    public final void enableNotifications(DailyCoachingType mode, Integer reason) {
        // A setting that was never stored counts as not enabled, so the method goes on to store
        // and schedule.
        Optional<Boolean> enabled = notificationSettings.getEnabled(mode);
        if (enabled.isPresent() && enabled.get().booleanValue()) {
            // Already enabled: the view is only refreshed, and nothing is scheduled again.
            runOnView(new CallbackAdapter(11));
            return;
        }
        String key = NotificationSettings.keyFor("daily_coaching_notifications_enabled", mode);
        // Stores 1 under the per-mode key before the scheduling task starts, so the setting is
        // enabled even while scheduling is still running.
        notificationSettings.storage.putInt(key, 1);
        // Unboxing means a null reason throws NullPointerException here, after the setting has
        // already been written.
        int intValue = reason;
        Task.callInBackground(new EnableNotificationsTask(intValue, mode, notificationScheduler))
                .continueWith(new CoachingResultHandler(this, 1), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final void saveDailyProgress(int ritualCount, int dailyCount, Habit habit, Ritual ritual) {
        // CoachingFetchTask gets both counts, the ritual and the habit. Its result goes to
        // TaskDispatcher(16) together with the same ritual and habit.
        Task.callInBackground(new CoachingFetchTask(this, ritualCount, dailyCount, ritual, habit))
                .onSuccess((Continuation) completed -> { new TaskDispatcher(16, this, ritual, habit).onResult(completed.getResult()); return null; });
    }

    public final void handleUserLoaded(CoachingTrigger trigger, Optional<DailyCoaching> dailyCoachingOpt) {
        // An empty Optional means there is no current coaching, and the view gets
        // CallbackAdapter(12) instead of a start.
        if (!dailyCoachingOpt.isPresent()) {
            runOnView(new CallbackAdapter(12));
        } else {
            startDailyCoaching(dailyCoachingOpt.get().getUid(), trigger);
        }
    }

    public final void startSeriesCoaching(String dailyCoachingUid,
                                    CoachingTrigger trigger,
                                    boolean consumed) {

        // The five sources are shared by GarviDexLoader and SeriesCoachingHandler. Values found
        // while loading reach the handler this way, outside the task's own result.
        TaskCompletionSource triggerSource = new TaskCompletionSource<>();
        TaskCompletionSource dailyCoachingSource = new TaskCompletionSource<>();
        TaskCompletionSource seriesFrequencySource = new TaskCompletionSource<>();
        TaskCompletionSource posts = new TaskCompletionSource<>();
        TaskCompletionSource contextSource = new TaskCompletionSource<>();

        Task.callInBackground(new GarviDexLoader(this, dailyCoachingUid, seriesFrequencySource, dailyCoachingSource, triggerSource, consumed, posts, contextSource))
                .subscribe(new SeriesCoachingHandler(this, contextSource, seriesFrequencySource, dailyCoachingSource, triggerSource, trigger, posts),
                        new app.callbacks4.MultiActionHandler(this, 16));

    }

    public final void startDailyCoaching(String userDailyCoachingUid, CoachingTrigger trigger) {

        // These holders carry values between steps of one chain: DailyPledgeScreenTask fills them
        // in the doOnSuccess step, and PresenterAction reads them in subscribe.
        ValueHolder triggerSource = new ValueHolder<>();
        ValueHolder pledge = new ValueHolder<>();
        ValueHolder dailyCoachingSource = new ValueHolder<>();
        ValueHolder seriesFrequencySource = new ValueHolder<>();
        ValueHolder posts = new ValueHolder<>();


        Task.callInBackground(new MultiCaseCallable(27, this, userDailyCoachingUid))
                .map(new ActionHandler(16))
                .doOnSuccess(new DailyPledgeScreenTask(this, pledge, triggerSource, seriesFrequencySource,
                        dailyCoachingSource, posts, 1))
                .subscribe(new PresenterAction(this, dailyCoachingSource, posts, seriesFrequencySource,
                                trigger, pledge, 0),
                        new DispatchCallback(24, this, userDailyCoachingUid));
    }

    @Override
    public final void addHabitToRitual(DailyCoachingType type) {

        TaskCompletionSource ritualTypeSource = new TaskCompletionSource<>();
        TaskCompletionSource habitIdSource = new TaskCompletionSource<>();

        Optional<RitualType> ritualTypeOpt;
        // Maps coaching type to ritual type: MORNING to MORNING, NIGHTLY to EVENING, FOCUS to
        // AFTERNOON. Any other type, such as SERIES, is logged below and nothing is added.
        switch (type) {
            case MORNING:
                ritualTypeOpt = Optional.of(RitualType.MORNING);
                break;
            case NIGHTLY:
                ritualTypeOpt = Optional.of(RitualType.EVENING);
                break;
            case FOCUS:
                ritualTypeOpt = Optional.of(RitualType.AFTERNOON);
                break;
            default:
                ritualTypeOpt = Optional.empty();
                break;
        }

        if(!ritualTypeOpt.isPresent()) {
            Ln.e("DailyCoachingPresenter", "Failed to add coaching habit to ritual, ritual type NOT found for daily coaching type: " + type.name());
            return;
        }

        Optional habitId = HabitMapper.habitIdFor(type);
        // Unlike the ritual-type check, a missing habit ID is only logged. The empty Optional is
        // still passed to CoachingCallable.
        if(!habitId.isPresent()) {
            Ln.e("DailyCoachingPresenter", "Failed to add coaching habit to ritual, habit ID NOT found for daily coaching type: " + type.name());
        }

        // The two completion sources are passed to both CoachingCallable and TaskDispatcher(14),
        // so the dispatcher sees the ritual type and habit ID resolved during the call.
        Task.callInBackground(new CoachingCallable(this, ritualTypeOpt, habitId, ritualTypeSource, habitIdSource))
                .onSuccess((Continuation) completed -> { new TaskDispatcher(14, this, ritualTypeSource, habitIdSource).onResult(completed.getResult()); return null; });
    }

    @Override
    public final void startCoaching(String playKey,
                              DailyCoachingType dailyCoachingType,
                              CoachingTrigger trigger,
                              CoachingContext coachingContext,
                              boolean isLocked) {
        seriesFlow = true;
        this.coachingContext = coachingContext;
        // Series types go to startSeriesCoaching with isLocked as its consumed argument. Every
        // other type uses playKey as the user daily coaching uid.
        if (dailyCoachingType.isSeriesType()) {
            startSeriesCoaching(playKey, trigger, isLocked);
        } else {
            startDailyCoaching(playKey, trigger);
        }
    }

    @Override
    public final void loadNotificationsState(DailyCoachingType mode) {
        Optional<Boolean> enabled = notificationSettings.getEnabled(mode);
        // A setting never stored leaves the view as it is.
        if (enabled.isPresent()) {
            // Uses the same view actions as the "already enabled" and "already disabled" paths of
            // enableNotifications and disableNotifications.
            runOnView(enabled.get() ? new CallbackAdapter(11) : new CoachingViewAction(7));
        }
    }

    @Override
    public final void disableNotifications(DailyCoachingType mode, Integer reason) {
        Optional<Boolean> enabled = notificationSettings.getEnabled(mode);
        // Mirrors enableNotifications: a setting already stored as false only refreshes the view,
        // while an unset setting proceeds to store 0 and cancel scheduling.
        if (enabled.isPresent() && !enabled.get().booleanValue()) {
            runOnView(new CoachingViewAction(7));
            return;
        }
        String key = NotificationSettings.keyFor("daily_coaching_notifications_enabled", mode);
        notificationSettings.storage.putInt(key, 0);
        int intValue = reason;
        Task.callInBackground(new DisableNotificationsTask(intValue, mode, notificationScheduler))
                .continueWith(new DispatchingCallback(this, 26), Task.UI_THREAD_EXECUTOR);
    }
}
