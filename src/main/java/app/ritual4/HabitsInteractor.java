/*
 * Coordinates ritual and reminder operations against repositories, schedulers, billing and
 * analytics, and keeps a little per-flow state on the instance. The three create methods first
 * record the selected items, source map and source tag, then start a task whose continuation is
 * built with this instance, so that state serves as input to later steps. deleteRitual later reads
 * sourceTag from the same state, and scheduleAlarm records pendingItem before its task starts. The
 * remaining methods pass their argument straight into a callable and continuation pair.
 */
package app.ritual4;

import analytics.AnalyticsTracker;
import app.async.ContinuationDispatcher;
import app.tasks3.TaskCallable;
import app.congrat.CongratBackgroundTask;
import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;
import app.dailycheck.RitualCreator;
import app.ui.dialogs.TaskDispatcher;
import app.notifications2.NotificationScheduler;
import app.repository.ContentRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.routine.RoutineDeletionPolicy;
import app.storage2.UserStorage;
import app.store.MultiCaseCallable;
import app.tasks2.TaskContinuation;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import tasks.Task;

/**
 * Each Task method runs its work through Task.call, then hands the outcome to a continuation on
 * Task.UI_THREAD_EXECUTOR.
 */
public final class HabitsInteractor extends BaseAlneVel {
    public final RitualRepository dataStore;
    public final ScheduleRepository profileStore;
    public final ReminderManager reminderStore;
    public final CheckInProcessor rulesStore;
    public final NotificationScheduler eventBus;
    public final ContentRepository syncer;
    public final UserStorage scheduler;
    public final Feature feature;
    public final BillingClient billing;
    public final AnalyticsTracker tracker;
    public final RitualCreator alarmStore;
    public final RoutineDeletionPolicy downloader;
    /**
     * Read together with loaded by ScreenActionRunner, which shows these entries as reminders.
     */
    public ArrayList cachedEntries;
    /**
     * Read when queued view actions run, not when they were queued. ActionDispatcher type 0 and
     * ScreenActionRunner both pass it to the view.
     */
    public boolean loaded;
    /**
     * The source map, source tag and selected items are set together by each create method and
     * stay until the next create call replaces them.
     */
    public ImmutableMap<String, String> sourceMap;
    public String sourceTag;
    public List<app.ritualoptions.RitualOption> selectedItems;
    /**
     * Set by scheduleAlarm before its task starts, so it already holds the ritual while that task
     * and its continuation run.
     */
    public Ritual pendingItem;
    
    public HabitsInteractor(final RitualRepository dataStore, final ScheduleRepository profileStore, final ReminderManager reminderStore, final CheckInProcessor rulesStore, final NotificationScheduler eventBus, final ContentRepository syncer, final UserStorage scheduler, final Feature feature, final BillingClient billing, final AnalyticsTracker tracker, final RitualCreator alarmStore, final RoutineDeletionPolicy downloader) {
        this.dataStore = dataStore;
        this.profileStore = profileStore;
        this.reminderStore = reminderStore;
        this.rulesStore = rulesStore;
        this.eventBus = eventBus;
        this.syncer = syncer;
        this.scheduler = scheduler;
        this.feature = feature;
        this.billing = billing;
        this.tracker = tracker;
        this.alarmStore = alarmStore;
        this.downloader = downloader;
    }

    @Override
    public final Task createTimedRitual(final long n, final ArrayList selectedItems, final ImmutableMap sourceMap, final String sourceTag) {
        // State is stored before the lookup starts, so the continuation can read it. A second
        // create call made before the first finishes overwrites these fields.
        this.sourceMap = sourceMap;
        this.sourceTag = sourceTag;
        this.selectedItems = selectedItems;
        // Unlike most methods here, the continuation is chained with onSuccess onto the repository
        // lookup by id, and no executor is passed.
        return this.dataStore.observeById(n).onSuccess(new RitualResultFunction(this, 0));
    }

    @Override
    public final Task createRitualFromTemplate(final String s, final ArrayList selectedItems, final ImmutableMap sourceMap, final String sourceTag) {
        this.sourceMap = sourceMap;
        this.sourceTag = sourceTag;
        this.selectedItems = selectedItems;
        final RitualRepository dataStore = this.dataStore;
        dataStore.getClass();
        // The lookup runs through MultiCaseCallable type 5. Its continuation, built with this
        // instance and the same string, is chained with continueWithTask and so returns a Task of
        // its own.
        return Task.call(new MultiCaseCallable(5, dataStore, s)).continueWithTask(new ContinuationDispatcher(27, this, s), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final Task<Void> deleteReminder(final Reminder reminder) {
        return Task.call(new coaching.TaskCallable(24, this, reminder)).continueWith(new TaskDispatcher(this, 29), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> updateReminder(final Reminder reminder) {
        return Task.call(new TaskCallable(16, this, reminder)).continueWith(new RitualResultFunction(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> setRemindersEnabled(final boolean b) {
        return Task.call(new LormeRenTask(this, b, 0)).continueWith(new RitualStepFunction(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> deleteRitual(final Ritual ritual) {
        // deleteRitual uses the sourceTag left by the most recent create call, which is null if no
        // create method has run on this instance.
        final String resolveSourceTag = this.sourceTag;
        final RitualCreator alarmStore = this.alarmStore;
        alarmStore.getClass();
        return Task.call(new CongratBackgroundTask(alarmStore, ritual, resolveSourceTag)).continueWith(new RitualActionFunction(this, ritual, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    public final Task<Void> scheduleAlarm(final Ritual pendingItem) {
        this.pendingItem = pendingItem;
        return Task.call(new RitualLoadTask(this, pendingItem, 1)).continueWith(new TaskContinuation(this, 28), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> createReminder(final Reminder reminder) {
        return Task.call(new RitualCallTask(0, this, reminder)).continueWith(new RitualStepFunction(this, 2), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task<Void> saveRitual(final Ritual ritual) {
        return Task.call(new RitualLoadTask(this, ritual, 0)).continueWith(new RitualActionFunction(this, ritual, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final Task createRitualForType(final RitualType ritualType, final ArrayList selectedItems, final ImmutableMap sourceMap, final String sourceTag) {
        this.sourceMap = sourceMap;
        this.sourceTag = sourceTag;
        this.selectedItems = selectedItems;
        final RitualRepository dataStore = this.dataStore;
        dataStore.getClass();
        // The repository builds a ritual for the type through TaskCallable type 4, and
        // RitualStepFunction type 0 is chained with onSuccess, without an executor.
        return Task.call(new TaskCallable(4, dataStore, ritualType)).onSuccess(new RitualStepFunction(this, 0));
    }
}
