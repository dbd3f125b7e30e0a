/*
 * Receives reminder alarm broadcasts and hands each one to a DispatchRunnable posted through
 * MainThreadPoster, keeping the broadcast alive with goAsync and a short wake lock.
 * createAlarmIntent builds the intent that targets this receiver. shouldFireAlarm decides whether
 * a reminder is due at a given moment, and widens its window when exact alarms are not allowed.
 */
package co.sylavik.app.alarm;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.dailycheck.ReminderManager;
import app.dailycheck.RitualTimeCalculator;

import app.background.DispatchRunnable;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import app.di2.AppDependencies;

import app.di3.ApplicationComponent;
import app.di3.ComponentLookup;

import app.notifications2.NotificationScheduler;

import app.repository.RitualSuccessStatsRepository;
import app.repository.RitualRepository;
import app.repository.ScheduleRepository;
import app.repository.UserHabitRepository;

import app.util.support.MainThreadPoster;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.ReminderDays;

import javax.inject.Inject;

import org.joda.time.DateTime;

import ritual2.AlneVelImpl;

/**
 * A BroadcastReceiver
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * The ritual id goes into the data URI because Intent equality (filterEquals) compares data
     * but not extras, so each ritual gets its own intent identity and its own PendingIntent; the
     * action is the same for all.
     */
    public static Intent createAlarmIntent(Context context, long ritualId) {
        return new Intent(context, AlarmReceiver.class).setData(Uri.parse("custom://" + ritualId)).setAction("co.thefab.mind.alarm.AlarmWakefulService.HandleReminder");
    }
    public final    Handler          mainHandler        = new Handler(Looper.getMainLooper());
    @Inject
    public ReminderManager ritualScheduler;
    @Inject
    public ScheduleRepository                   reminderRepository;
    @Inject
    public RitualRepository ritualRepository;
    @Inject
    public UserHabitRepository userHabitRepository;
    @Inject
    public RitualSuccessStatsRepository alarmRepository;
    @Inject
    public NotificationScheduler alarmStore;
    @Inject
    public AlneVelImpl                        playbackController;
    @Inject
    public AppDateTime                 alarmRunnableHolder;
    /**
     * Filled lazily by shouldFireAlarm on Android 12 and later, then reused for later calls on
     * this instance.
     */
    public AlarmManager alarmManager = null;
    @Inject
    public NowSource          reminderNotifier;

    public AppDependencies   appComponent;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Fields are injected on every broadcast, before the log line and before the runnable that
        // receives this receiver is posted.
        ApplicationComponent component = (ApplicationComponent) ComponentLookup.providedComponent(context.getApplicationContext());
        component.injectAlarmReceiver(this);
        Ln.d("AlarmReceiver", "onReceive action: %s, data: %s, ritualId: %d, reminder: %d", intent.getAction(), intent.getData(), intent.getLongExtra("ritualId", -1L), intent.getLongExtra("reminderId", -1L));
        // goAsync keeps the broadcast active after onReceive returns, until finish() is called on
        // the result; that result is passed with the wake lock to the posted runnable.
        final PendingResult async  = goAsync();
        final PowerManager  manager  = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock      wakelock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "co.thefab.mind");
        // The timed acquire lets the lock lapse by itself after one second.
        wakelock.acquire(1000L);
        MainThreadPoster.sAST.post(new DispatchRunnable(this, context, intent, async, wakelock,
            0));
    }

    /**
     * Example: reminder at 08:00:00; now 08:00:10 fires, now 08:00:15 does not, because the end is
     * exclusive. On Android 12 and later without exact alarm permission, the window runs to
     * 08:15:15, exclusive. A repeating reminder also needs its weekday, Joda's ISO day 1 (Monday)
     * to 7 (Sunday), to pass ReminderDays.repeatsOn.
     */
    public final boolean shouldFireAlarm(Context context, Reminder reminder, DateTime now) {
        DateTime reminderWithHour = RitualTimeCalculator.applyTimeOfDay(reminder,
            now);
        DateTime end = reminderWithHour.plusSeconds(15);
        // fire alarm if we are between 0 and 15 seconds after the reminder time
        boolean shouldFireAlarm = now.equals(reminderWithHour) || (now.isAfter(reminderWithHour) && now.isBefore(end));
        if (!shouldFireAlarm) {
            boolean exactAlarmsDenied = false;
            // canScheduleExactAlarms only exists from API 31 (S); on older versions exact alarms
            // count as allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager == null) {
                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                }
                exactAlarmsDenied = !alarmManager.canScheduleExactAlarms();
            }
            if (exactAlarmsDenied) {
                // without exact alarms the alarm may fire late, so allow 15 more minutes
                DateTime lateEnd = end.plusMinutes(15);
                shouldFireAlarm = now.isAfter(reminderWithHour) && now.isBefore(lateEnd);
            }
        }
        if (reminder.isRepeating()) {
            return shouldFireAlarm &&
                ReminderDays.repeatsOn(reminder, now.getDayOfWeek());
        } else {
            return shouldFireAlarm;
        }
    }

}
