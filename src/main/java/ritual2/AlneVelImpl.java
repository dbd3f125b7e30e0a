/*
 * Runs a ritual screen's actions as two-stage Tasks. The work starts through Task.callInBackground
 * with a helper from this package, and a continuation on Task.UI_THREAD_EXECUTOR updates the view
 * through runOnView. The helpers reach back into the public fields, so ritual is state shared
 * between this presenter and them. The reminder, delete, snooze and stop paths all read ritual, so
 * it must be loaded before any of them run.
 */
package ritual2;

import app.analytics3.DispatchCallable;

import app.dailycheck.CheckInProcessor;
import app.dailycheck.ReminderManager;

import app.notifications2.NotificationScheduler;

import app.repository.LazyCallable;
import app.repository.RitualRepository;
import app.repository.RitualSuccessStatsRepository;
import app.repository.ScheduleRepository;
import app.repository.LordeRenHabitStatRepository;
import app.repository.UserHabitRepository;

import app.schedule.FallbackItemFilter;

import app.shake.CommonUtils;

import app.skill.LordeRenResolver;

import app.snapshot.HabitSnapshot;

import app.tasks2.DispatchCallback;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

import org.joda.time.DateTime;

import presenter.AlarmPresenter;

import tasks.Task;

public final class AlneVelImpl extends AlneVel implements AlarmPresenter {

    public final ScheduleRepository ritualStore;
    public final UserHabitRepository ritualDao;
    public final RitualRepository ritualSession;
    public final LordeRenHabitStatRepository ritualTracker;
    public final ReminderManager notifier;
    public final CheckInProcessor ritualScheduler;
    public final RitualSuccessStatsRepository ritualSync;
    public final NotificationScheduler timeProvider;
    public final RitualNotifier reminderScheduler;
    public final LordeRenResolver config;
    public final FallbackItemFilter featureFlags;

    /**
     * In the shown code, only RitualLoadCallback with taskId 0 assigns this. Every path into
     * syncRitualState throws a NullPointerException while it is still null.
     */
    public Ritual ritual;
    public String ritualUid;

    public AlneVelImpl(
            ScheduleRepository ritualStore,
            UserHabitRepository ritualDao,
            RitualRepository ritualSession,
            LordeRenHabitStatRepository ritualTracker,
            ReminderManager notifier,
            CheckInProcessor ritualScheduler,
            RitualSuccessStatsRepository ritualSync,
            NotificationScheduler timeProvider,
            RitualNotifier reminderScheduler,
            LordeRenResolver config,
            FallbackItemFilter featureFlags) {
        this.ritualStore = ritualStore;
        this.ritualDao = ritualDao;
        this.ritualSession = ritualSession;
        this.ritualTracker = ritualTracker;
        this.notifier = notifier;
        this.ritualScheduler = ritualScheduler;
        this.ritualSync = ritualSync;
        this.timeProvider = timeProvider;
        this.reminderScheduler = reminderScheduler;
        this.config = config;
        this.featureFlags = featureFlags;
    }

    @Override
    public Task<Void> loadRitual() {
        // RitualLoadCallback gets id 1 here, so its view-action branch runs; the id-0 branch is
        // the one that assigns ritual and then calls this method.
        return Task.callInBackground(new DispatchCallable(this, 18))
                .continueWith(new RitualLoadCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public Task<Void> scheduleReminder() {
        // RitualScheduleTask id 0 cancels, syncs, clears notifications and sets a NOTIFICATION
        // reminder 15 minutes ahead. RitualResultCallback id 0 then runs SwitchCallback on the
        // view.
        return Task.callInBackground(new RitualScheduleTask(this, 0))
                .continueWith(new RitualResultCallback(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * Shared step of scheduleReminder, deleteRitual, snoozeRitual and stopAlarm. The first three
     * call it right after timeProvider.cancelRitual; stopAlarm calls it on its own.
     */
    public void syncRitualState() {
        // A full-screen alarm dismisses its alarms and stops its ringing; half-screen and simple
        // ones delete their beep reminders.
        switch (ritual.getAlarmType()) {
            case FULL_SCREEN:
                notifier.dismissAlarms(ritual);
                reminderScheduler.notifyRitualChanged(ritual);
                break;
            case HALF_SCREEN:
            case SIMPLE:
                notifier.deleteBipReminders(ritual);
                break;
            default:
                break;
        }
    }

    /**
     * The alarm dismissed (or its screen left): it stops ringing and its screen closes, without
     * starting the ritual.
     */
    @Override
    public Task<Void> stopAlarm() {
        // The background work is an inline lambda here, and the UI step casts the view to
        // RitualView to hide loading.
        return Task.callInBackground(() -> {
            syncRitualState();
            return (Void) null;
        }).continueWith(task -> {
            runOnView(view -> ((RitualView) view).hideLoading());
            return (Void) null;
        }, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public Task<Void> deleteRitual() {
        // Id 1 takes RitualScheduleTask's default branch: cancel, sync and delete notifications,
        // with no new reminder. RitualResultCallback id 2 falls to its default and runs
        // ShareTaskCallback.
        return Task.callInBackground(new RitualScheduleTask(this, 1))
                .continueWith(new RitualResultCallback(this, 2), Task.UI_THREAD_EXECUTOR, null);
    }


    @Override
    public Task<HabitSnapshot> completeRitual(long ritualId, DateTime now) {
        // LazyCallable runs with ritualStore and the given id in the background. DispatchCallback,
        // holding this presenter and the date, is chained with onSuccess, and its HabitSnapshot
        // becomes the returned result.
        return Task.callInBackground(new LazyCallable(ritualStore, ritualId, 0))
                .onSuccess(new DispatchCallback(21, this, now));
    }

    /**
     * An alarm that rang while another ritual plays shows no alarm screen: its ritual's missed
     * notification is posted instead, starting on its first open habit (as on the alarm screens),
     * as the alarm service does for an alarm it replaces.
     */
    @Override
    public void handleAlarmStart(Reminder reminder, Ritual ritual) {
        // Habits are looked up by ritual id and the ritual is cancelled. The habits are then
        // filtered at featureFlags.clock.now(), and CommonUtils.firstHabitId picks the habit the
        // reminder is scheduled with.
        List<UserHabit> habits = ritualDao.findByRitual(ritual.getId());
        timeProvider.cancelRitual(ritual);
        timeProvider.scheduleReminder(reminder, CommonUtils.firstHabitId(featureFlags.filter(habits, featureFlags.clock.now())));
    }

    @Override
    public Task<Void> snoozeRitual(int snoozeMinutes) {
        // The minutes go to RitualSnoozeTask with kind 0 and this presenter as the payload;
        // RitualResultCallback id 1 then runs ActionDispatcher.
        return Task.callInBackground(new RitualSnoozeTask(snoozeMinutes, 0, this))
                .continueWith(new RitualResultCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

}
