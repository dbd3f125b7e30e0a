/*
 * Drives a skill level reminder by running each step as a background callable followed by a
 * continuation on the UI thread. Each public method returns the continuation task, so callers can
 * wait for the UI step, and because continueWith is used that step runs whether the background
 * work succeeded or failed. skillLevel and skillLevelProgress are mutable fields that other
 * callbacks read, for example DispatchingContinuation.run, which shows them and logs the level's
 * type and title.
 */
package app.presenter.feature;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.SkillLevel;

import org.joda.time.DateTime;

import app.async.TaskContinuation;
import app.tortano.TortaNoCallable;
import app.repository.SkillLevelRepository;
import app.dailycheck.SkillManager;
import app.dailycheck.ReminderManager;
import app.notifications2.NotificationScheduler;
import app.inappmessage.BackgroundTask;
import app.repository.ScheduleRepository;
import app.ritual4.RitualCallTask;
import app.settings3.SettingsSyncTask;
import tasks.Task;

public final class SkillLevelController extends OnboardingPresenter {
    public final SkillLevelRepository goalRepository;
    public final SkillManager skillManager;
    public final ReminderManager reminderManager;
    public final NotificationScheduler notificationScheduler;
    public final ScheduleRepository scheduleRepository;

    /**
     * Null after construction; it must be set before DispatchingContinuation.run handles this
     * controller, because that method reads the level's type and content title.
     */
    public SkillLevel skillLevel;
    public Reminder skillLevelProgress;


    public SkillLevelController(SkillLevelRepository goalRepository, SkillManager skillManager, ReminderManager reminderManager, NotificationScheduler notificationScheduler, ScheduleRepository scheduleRepository) {
        this.goalRepository = goalRepository;
        this.skillManager = skillManager;
        this.reminderManager = reminderManager;
        this.notificationScheduler = notificationScheduler;
        this.scheduleRepository = scheduleRepository;
    }

    @Override
    public final Task<Void> startStep(final DateTime now, final boolean hasAlarm) {
        // The timestamp and alarm flag are captured by the background callable; completion posts a
        // ReminderActionHandler through LevelCallback kind 1.
        return Task
                .callInBackground(new TortaNoCallable(this, now, hasAlarm, 2))
                .continueWith(new LevelCallback(this, 1), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * SkillLevelBackgroundCall(3) runs in the background, then LevelCallback kind 0 posts a
     * SwitchingHandler to the view.
     */
    @Override
    public final Task<Void> start() {
        return Task
                .callInBackground(new SkillLevelBackgroundCall(this, 3))
                .continueWith(new LevelCallback(this, 0), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * The id goes both to the background RitualCallTask(18) and to the UI-thread
     * TaskContinuation(29).
     */
    @Override
    public final Task<Void> jumpTo(String id) {
        return Task
                .callInBackground(new RitualCallTask(18, this, id))
                .continueWith(new TaskContinuation(29, this, id), Task.UI_THREAD_EXECUTOR, null);
    }

    /**
     * BackgroundTask(26) runs in the background, then SettingsSyncTask(10) runs on the UI thread.
     */
    @Override
    public final Task<Void> finish() {
        return Task
                .callInBackground(new BackgroundTask(this, 26))
                .continueWith(new SettingsSyncTask(this, 10), Task.UI_THREAD_EXECUTOR, null);
    }
}
